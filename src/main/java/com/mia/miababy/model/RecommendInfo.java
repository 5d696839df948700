/*
 * A recommendation with a type code, a product info and a brand info.
 */
package com.mia.miababy.model;

public class RecommendInfo extends MYData {
    public int type;
    public MYProductInfo item_info;
    public MYBrand brand_info;
}
