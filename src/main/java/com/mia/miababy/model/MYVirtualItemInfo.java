/*
 * A virtual item's name, brand, sale and reduce prices, and is_universal flag.
 */
package com.mia.miababy.model;

public class MYVirtualItemInfo extends MYData {
    public String name;
    public String brand_name;
    public int is_universal; // 1 全部门店通用
    public double sale_price;
    public String sale_price_desc;
    public double reduce_price;
}
