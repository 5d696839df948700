package com.mia.miababy.model;

/**
 * One slice of a pie chart: a name, percent text, level description and color string.
 */
public class PieChart {

    public String name;

    public String percent;

    /**
     * 会员等级描述
     */
    public String level_desc;

    /**
     * 对应颜色
     */
    public String level_color;
}
