/*
 * One brand within a category, as an id and display name pair.
 */
package com.mia.miababy.model;

public class CategoryBrand extends MYData {
    public String brandId;
    public String brandName;
}
