/*
 * Cart bean text snippets and an integer isExchange flag.
 */
package com.mia.miababy.model;

public class CartMeBeanInfo extends MYData {
    public String preWords;
    public String miBeanWords;
    public int isExchange;
}
