/*
 * Minimum and maximum price for a category, stored as longs.
 */
package com.mia.miababy.model;

public class CategoryPrice extends MYData {
    public long minPrice;
    public long maxPrice;
}
