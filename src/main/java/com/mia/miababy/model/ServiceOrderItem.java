/*
 * A service order line with price, quantity, paid amount and an isSelected flag.
 */
package com.mia.miababy.model;

public class ServiceOrderItem extends MYData {
    public String item_id;
    public String name;
    public double sale_price;
    public int quantity;
    public double orderPayPic; // 实付金额
    public boolean isSelected;
}
