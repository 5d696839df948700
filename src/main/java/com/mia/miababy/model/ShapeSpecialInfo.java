/*
 * An image with float width and height and its list of hotspots.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ShapeSpecialInfo extends MYData {
    public String img;
    public float width;
    public float height;
    public ArrayList<Hotspot> hotspots;
}
