/*
 * Product mark with a name and picture.
 */
package com.mia.miababy.model;

public class MYProductMark extends MYData {
    public String name;
    public String pic;
}
