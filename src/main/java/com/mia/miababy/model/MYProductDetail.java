/*
 * Collects the product detail page response: Gson maps the server keys named in the annotations
 * onto these fields. The helpers read the item configuration and the benefit list, and each
 * returns false or null when confInfo or benefits is missing, so callers need not check those
 * fields first.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYProductDetail extends MYData {

    @SerializedName("product_info")
    public MYProductDetailInfo productDetailInfo;//货品详细信息
    public ArrayList<MYAttribute> item_notice_list;//购物须知
    public MYImage activity_banner;//活动列表，目前用于一起拼
    public MYProductQualityInfo item_quality;
    public MYProductServiceInfo item_service;
    @SerializedName("item_brief_list")
    public ArrayList<MYProductDetailBuyInfo> buyInfo;
    @SerializedName("item_params")
    public ArrayList<MYAttribute> attributes;//商品参数
    @SerializedName("shop_info")
    public MYShopInfo shopInfo;//商店信息
    @SerializedName("store_info")
    public MYStoreInfo storeInfo;//静安寺商机信息
    @SerializedName("m_detail_icon")
    public String customMark;//品牌图片
    @SerializedName("item_url")
    public String WapUrl;//h5地址
    @SerializedName("item_conf")
    public MYProduct.MYItemConf confInfo;      // 商品配置信息
    @SerializedName("benefit_list")
    public ArrayList<ProductBenefits> benefits;   // 商品的附加福利信息（只支持秒杀商品在详情页上显示抢光降价促销）
    public ArrayList<MYProductTopListInfo> rank_info;// 商品的关于详情图片是否总榜和所在分类排行榜的信息
    @SerializedName("article_list")
    public ArrayList<MYProductGroupSubjectInfo> groupSubjectInfoList; //商品相关的文集列表
    public MYProductDetailBrandExtendInfo brand_extend_info;//品牌推荐商品
    @SerializedName("tag_list")
    public ArrayList<MYTagInfo> tagInfos; // 标签

    public String getCustomerUrl(){
        // An empty customer_url comes back as null, so callers test only for null.
        return (confInfo != null && !TextUtils.isEmpty(confInfo.customer_url)) ? confInfo.customer_url : null;
    }

    public boolean isShowCustomer(){
        // Each configuration flag counts as on only when it is exactly 1; any other value or a
        // missing confInfo gives false.
        return confInfo != null && confInfo.is_customer == 1;
    }

    public boolean isShowWish(){
        return confInfo != null && confInfo.is_wish == 1;
    }

    public boolean isUseXiaoNeng(){
        return confInfo != null && confInfo.customer_type == 1;
    }

    public String getPromotionDesc() {
        String text = null;
        // Only the first benefit's description is used; an empty or missing list gives null.
        if(this.benefits != null && this.benefits.size() > 0){
            text = this.benefits.get(0).benefit_des;
        }
        return text;
    }
}
