/*
 * A top picture and url, a wap url, and the list of order products.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class WaitReputationInfo extends MYData {
    public MYImage top_pic;
    public String top_url;
    public String wap_url;
    public ArrayList<MYOrderProductInfo> item_lists;
}
