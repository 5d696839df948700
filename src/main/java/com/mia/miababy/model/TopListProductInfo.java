/*
 * A product in a top list: sku, title, picture, format, price and promotion range.
 */
package com.mia.miababy.model;

public class TopListProductInfo extends MYData {
    public String sku;
    public String sku_title;
    public String sku_pic;
    public String format;
    public String price;
    public String promotion_range;
}
