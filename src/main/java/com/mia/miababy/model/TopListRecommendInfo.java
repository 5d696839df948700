/*
 * Recommendation block with rank id, type, title, sku and comment totals as strings, and its
 * products.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TopListRecommendInfo extends MYData {
    public String rank_id;
    public String type;
    public String recommend_title;
    public String recommend_sku_total;
    public String recommend_comment_num;
    public ArrayList<TopListProductInfo> recommend_product;
}
