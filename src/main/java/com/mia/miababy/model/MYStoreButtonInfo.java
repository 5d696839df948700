/*
 * Pairs a button label held in name with a url string.
 */
package com.mia.miababy.model;

public class MYStoreButtonInfo extends MYData {
    public String name;
    public String url;
}
