/*
 * Order review list with a banner and a total count.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class OrderKoubeiInfo extends MYData {
    public OrderBannerInfo banner;
    public int total;
    public ArrayList<MYOrderProductInfo> item_lists;
}
