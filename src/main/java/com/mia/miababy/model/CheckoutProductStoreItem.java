/*
 * Per-store checkout summary: title, shipping price, quantity, pay price, Hong Kong warehouse flag
 * and a showItem flag.
 */
package com.mia.miababy.model;

public class CheckoutProductStoreItem extends MYData{

    public String title;

    public float sub_ship_price;

    public int sub_total_qty;

    public float sub_pay_price;

    public int has_hongkong_warehouse;

    public int showItem;//是否展示商品


    public CheckoutProductStoreItem copy(){
        // Copies five fields into a new item; showItem and inherited MYData fields stay at their
        // defaults.
        CheckoutProductStoreItem newItem = new CheckoutProductStoreItem();
        newItem.title = this.title;
        newItem.sub_ship_price = this.sub_ship_price;
        newItem.sub_total_qty = this.sub_total_qty;
        newItem.sub_pay_price = this.sub_pay_price;
        newItem.has_hongkong_warehouse = this.has_hongkong_warehouse;
        return newItem;
    }


    public boolean isHongKongWarehouse() {
        // Only the value 1 counts.
        return 1 == has_hongkong_warehouse;
    }

}
