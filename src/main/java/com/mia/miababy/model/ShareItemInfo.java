/*
 * A shared item's id, name, picture and prices, all as strings.
 */
package com.mia.miababy.model;

public class ShareItemInfo extends MYData {
    public String itemId;
    public String itemName;
    public String itemPic;
    public String salePrice;
    public String payPrice;
}
