/*
 * Card wrapper; type tells which of the two card fields to read.
 */
package com.mia.miababy.model;

public class GrouponCardInfo extends MYData {
    public int type; // 1 商品卡片, 2 推荐卡片
    public GrouponProductInfo groupon_card;
    public GrouponRecommendCardInfo groupon_recommend_card;
}
