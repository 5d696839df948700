/*
 * One returned item's unique key and quantity.
 */
package com.mia.miababy.model;

public class ReturnItemInfo extends MYData {
    public String item_unique_key;
    public int item_num;
}
