package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecommendProductContent extends MYData {

    /**
     * The JSON key items fills productInfos, so the field name differs from the key.
     */
    @SerializedName("items")
    public ArrayList<MYProductInfo> productInfos;

    public ArrayList<RecommendInfo> recomments;

    public String exp_id;
    public String recs_id;
    public String sku;

    public String ruuid;

    public String title;

    public ArrayList<KidClothesSpu> children_spus;  // 童装产品列表

}
