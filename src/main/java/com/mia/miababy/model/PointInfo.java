/*
 * A point's x and y as floats plus an integer high_light flag.
 */
package com.mia.miababy.model;

public class PointInfo extends MYData {
    public float x;
    public float y;
    public int high_light; // 1 高亮
}
