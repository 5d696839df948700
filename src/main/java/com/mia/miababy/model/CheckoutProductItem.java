/*
 * Checkout group: store header content plus the order products listed under it.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CheckoutProductItem extends MYData {
    public CheckoutProductStoreItem sub_content;
    public ArrayList<MYOrderProductInfo> sub_item;
}
