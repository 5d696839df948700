/*
 * One order's income line; price and commission are strings, income a float.
 */
package com.mia.miababy.model;

public class OrderIncomeInfo extends MYData {
    public String order_item_pic;
    public String item_name;
    public String item_price;
    public String commission;
    public float income;
    public String income_status;
}
