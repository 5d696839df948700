/*
 * Single-product card payload: product info and rating under the JSON keys item_info and
 * item_koubei, plus brand and comment fields. SamePage starts at 1 when JSON omits it.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class HomeRecommendSingleProductInfo extends MYData {
    @SerializedName("item_info")
    public MYProductInfo productInfo;

    @SerializedName("item_koubei")
    public MYProductRate productRate;

    public MYProductDetailBrandExtendInfo brand_extend_info;

    public String comment_count;

    public int SamePage = 1;

    public int brandBgColor;

    public int isHaveSame;
}
