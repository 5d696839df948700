/*
 * Holds the drawer side of filter switching. ImageFilterManager flags the drawer through
 * markChanged. changeFilter clears that flag and returns an initialised filter for a slot, taken
 * from the manager or, without one, a plain KSYImageFilter.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.util.Log;

public class FilterDrawer {
    protected FilterTarget target;
    protected ImageFilterManager filterManager;
    /**
     * Volatile, so a write made in markChanged is visible to any thread that reads the flag later.
     */
    protected volatile boolean changed = false;

    /**
     * The old filter is destroyed only when type is 0, and a failure there is printed and ignored.
     * Because oldFilter is then set to null, the log below shows ol=null after a destroy.
     */
    public KSYImageFilter changeFilter(KSYImageFilter oldFilter,int type) {
        if (oldFilter != null) {
            if (type==0){
                try {
                    oldFilter.destroy();
                    oldFilter = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        changed = false;
        KSYImageFilter currentFilter = null;
        if (filterManager == null) {
            Log.e("VaryingFilterDrawer", "filter manager ==null!! use NORMAL FILTER!");
            currentFilter = new KSYImageFilter();
        } else {
            // getFilter hands back the object stored in the manager's slot, so init runs on that
            // shared instance each time it is chosen.
            currentFilter = filterManager.getFilter(type);
        }
        currentFilter.init();
        Log.e("VaryingFilterDrawer", "doFilterChange! ol=" + oldFilter + "|new=" + currentFilter);
        return currentFilter;
    }

    public void setFilterManager(ImageFilterManager filterManager) {
        this.filterManager = filterManager;
    }


    public void markChanged() {
        changed = true;
    }

    public FilterTarget getTarget() {
        return target;
    }

}
