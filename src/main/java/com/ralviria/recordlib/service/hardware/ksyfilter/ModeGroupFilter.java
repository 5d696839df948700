/*
 * Builds a group filter whose first element is always a BeautyBaseFilter. For modes 16 to 19 it is
 * followed by one mode-specific filter that takes the same four float parameters.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import com.ralviria.recordlib.service.hardware.filter.KSYImageGroupFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Group filter: a base beauty filter followed by the filter for the given mode.
 */

public class ModeGroupFilter extends KSYImageGroupFilter {

    public ModeGroupFilter(boolean enable,int mode,float ws,float hs,float alpha,float beta) {
        // createFilters is static because no instance method can run before the super constructor;
        // the finished list is handed to KSYImageGroupFilter.
        super(createFilters(enable,mode,ws,hs,alpha,beta));
    }

    /**
     * Relies on the order set by createFilters, where index 0 is the BeautyBaseFilter.
     */
    public void setBeautyEnabled(boolean enable) {
        ((BeautyBaseFilter)filters.get(0)).setEnabled(enable);
    }

    private static List createFilters(boolean enable,int mode,float ws,float hs,float alpha,float beta) {
        List list = new ArrayList();
        list.add(new BeautyBaseFilter(enable,ws,hs,alpha,beta));

            // A mode outside 16 to 19 adds nothing, leaving only the base filter.
            if (mode==16){
                list.add(new SkinFilter(ws, hs, alpha, beta));
            }else if(mode==19){
                list.add(new WhitenFilter(ws, hs, alpha, beta));
            }else if(mode==18){
                list.add(new EdgeFilter(ws, hs, alpha, beta));
            }else if(mode==17){
                list.add(new ShapeFilter(ws, hs, alpha, beta));
            }else if(mode==18){
                list.add(new EdgeFilter(ws, hs, alpha, beta));
            }
        return list;
    }


}
