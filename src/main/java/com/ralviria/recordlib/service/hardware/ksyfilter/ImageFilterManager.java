/*
 * Keeps two filter slots, 0 and 1, plus a map from view id to FilterDrawer, and flags drawers
 * through markChanged when a slot's filter class changes. createFilterByType maps an effect mode
 * to a filter class and calls setFilter, which uses updateFilter with target -1 to refill both
 * slots with fresh instances of that class. updateFilter with target 0 or 1 stores the given
 * object in that single slot instead. registerObserver also gives each drawer this manager, so its
 * changeFilter can read slots through getFilter.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.util.Log;

import java.util.HashMap;
import java.util.Set;

public class ImageFilterManager {
    private String TAG = "KSYImageFilterManager";
    private boolean enabled;
    /**
     * Raw map keyed by Integer view id; values are cast to FilterDrawer when read.
     */
    private HashMap observers;
    /**
     * Raw map from slot 0 or 1 to KSYImageFilter. initFilters fills both keys at construction,
     * which updateFilter relies on when it reads get(0) or get(target).
     */
    private HashMap filters;

    public ImageFilterManager() {
        this.enabled = false;
        this.observers = new HashMap();
        this.filters = new HashMap();
        initFilters();
    }

    private void initFilters() {
        filters.put(0, new KSYImageFilter());
        filters.put(1, new KSYImageFilter());
    }

    private void notifyFilterChanged(int type) {
        Log.e(TAG, "notifyFilterChanged 。。。");
        // A value of -1 marks every registered drawer. Any other value marks only the drawer
        // registered under that same number, so slot indices and view ids are looked up in one key
        // space here.
        if (type == -1) {
            for (Integer key : (Set<Integer>) observers.keySet()) {
                ((FilterDrawer) observers.get(key)).markChanged();
            }
        } else {
            if (observers.containsKey(type)) {
                ((FilterDrawer) observers.get(type)).markChanged();
            }
        }
    }

    public void clearObservers() {
        observers.clear();
    }

    /**
     * Modes 16 to 19 each pick a specialised filter, and any other value gives the plain
     * KSYImageFilter. For example, 18 creates an EdgeImageFilter, and setFilter then refills both
     * slots unless slot 0 already holds an EdgeImageFilter.
     */
    public void createFilterByType(int effectMode) {
        KSYImageFilter currentFilter = null;
        switch (effectMode) {
            case 16:
                currentFilter = new SkinImageFilter();
                break;
            case 17:
                currentFilter = new ShapeImageFilter();
                break;
            case 18:
                currentFilter = new EdgeImageFilter();
                break;
            case 19:
                currentFilter = new WhitenImageFilter();
                break;
            default:
                currentFilter = new KSYImageFilter();
                break;
        }
        setFilter(currentFilter);
    }

    public void setFilter(KSYImageFilter newFilter) {
        updateFilter(newFilter, -1);
    }

    /**
     * Filters are compared by class name, not by instance, so an object of the class already in
     * the slot changes nothing. With -1 the passed object itself is not stored; newInstance builds
     * new objects, which needs a public no-argument constructor. If that fails, the error is
     * printed and no drawer is notified.
     */
    public void updateFilter(KSYImageFilter newFilter, int target) {
        if (newFilter == null) {
            throw new IllegalArgumentException("new ImageFilter = null");
        }
        if (target == -1) {
            String newClass = newFilter.getClass().getName();
            KSYImageFilter oldFilter = (KSYImageFilter) filters.get(0);
            // Only slot 0's class is compared, even though both slots are replaced.
            if (!newClass.equals(oldFilter.getClass().getName())) {
                try {
                    filters.put(0, newFilter.getClass().newInstance());
                    filters.put(1, newFilter.getClass().newInstance());
                    notifyFilterChanged(-1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Any target other than -1, 0 or 1 is logged and ignored.
            if ((target != 1) && (target != 0)) {
                Log.e(TAG, "wrong filter type in updateFilter");
            } else if(!newFilter.getClass().getName().equals(((KSYImageFilter)filters.get(target)).getClass().getName())) {
                try {
                    filters.put(target, newFilter);
                    notifyFilterChanged(target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "same filter no need to update");
            }
        }
    }

    public void registerObserver(FilterDrawer o, int viewId) {
        // Registering the same viewId again replaces the earlier drawer.
        observers.put(Integer.valueOf(viewId), o);
        o.setFilterManager(this);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @param index 0 original filter 1 generated filter
     */
    public KSYImageFilter getFilter(int index) {
        // An unknown index returns a new plain KSYImageFilter that is not stored, so each such
        // call yields a different object.
        KSYImageFilter currentFilter;
        if (filters.containsKey(index)) {
            currentFilter = (KSYImageFilter) filters.get(index);
        } else {
            Log.e(TAG, "wrong filter type in updateFilter");
            currentFilter = new KSYImageFilter();
        }
        return currentFilter;
    }
}
