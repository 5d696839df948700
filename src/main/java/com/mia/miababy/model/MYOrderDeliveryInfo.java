/*
 * Order delivery: order code, delivery text, item count, warehouse and seller ids.
 */
package com.mia.miababy.model;

public class MYOrderDeliveryInfo extends MYData {
    public String order_code;
    public String delivery_info;
    public int item_count;
    public String warehouse_id;
    public String seller_id;
}
