/*
 * Groups a list of group-buy product cards with a link and a shared title text.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class GrouponRecommendCardInfo extends MYData {

    public ArrayList<GrouponProductInfo> groupon_item_info;
    public String url;
    public String recommend_title; // 推荐关闭拼团公用文案
}
