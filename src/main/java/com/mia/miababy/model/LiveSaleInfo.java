/*
 * Live sale card: picture, SKU name, info and price with their colors, and a link; isProduct tells
 * product cards apart.
 */
package com.mia.miababy.model;

public class LiveSaleInfo extends MYData {
    public int type; // 1 商品
    public MYImage pic;
    public String sku_name;
    public String sku_name_color;
    public String sku_info;
    public double sku_sale_price;
    public String sku_price_color;
    public String url;

    public boolean isProduct() {
        return type == 1;
    }
}
