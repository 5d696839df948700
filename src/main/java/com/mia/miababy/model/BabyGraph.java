/*
 * Graph data: labelled tick arrays for both axes and three point series named min, max and baby.
 */
package com.mia.miababy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BabyGraph extends MYData {
    public AxisValue[] x_axis;
    public AxisValue[] y_axis;
    public ArrayList<PointInfo> min_point_list;
    public ArrayList<PointInfo> max_point_list;
    public ArrayList<PointInfo> baby_point_list;

    /**
     * 坐标轴上的一个刻度
     */
    public static class AxisValue implements Serializable {
        public String key; // 刻度文字
        /**
         * Numeric position of this tick on its axis.
         */
        public float value;
    }
}
