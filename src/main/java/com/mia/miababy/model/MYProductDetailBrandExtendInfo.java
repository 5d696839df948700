/*
 * Holds brand recommendation data for a product page as read from JSON. The recommended items sit
 * under brand_extend_item_list, and their count is a string under item_nums.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 品牌推荐商品信息
 */
public class MYProductDetailBrandExtendInfo extends MYData {

    public String exp_id;
    public String recs_id;
    public String ruuid;
    public String item_pic; // 大促专用-商品图
    public String fancied_sale_string; // 大促专用 ,  心动售卖文字
    public String pic;
    public String name;
    public String sku;
    @SerializedName("item_nums")
    public String productTotal;
    @SerializedName("brand_extend_item_list")
    public ArrayList<MYProductInfo> brandExtendProductList;
}
