/*
 * Holds a recommended product list with its experiment, recommend and request ids, a title and,
 * for kids clothing, a list of suit products.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecommendProductContent extends MYData {

    @SerializedName("items")
    public ArrayList<MYProductInfo> productInfos;

    public ArrayList<RecommendInfo> recomments;

    public String exp_id;
    public String recs_id;
    public String sku;

    public String ruuid;

    public String title;

    public ArrayList<KidClothesSpu> children_spus;  // 童装产品列表

    /**
     * Names the place a recommendation is shown, from cart and home to the kids clothing pages.
     */
    public enum RecommendType {
        cart, // 加入购物车成功
        home, // 首页
        item, // 商品单品
        payment, // 下单支付页面
        sellout, // 商品已售罄
        itemgroupon, // 拼团
        itemsimilar, // 商品单品页基因猜你喜欢栏
        pick, // 商品搭配
        seckill, // 秒杀下单
        brand, // 品牌下同类商品
        children, // 童装首页
        children_spu_list, // 童装套装产品列表
        children_spu_info, // 童装套装产品详情页
    }
}
