/*
 * Card in the home recommendation feed. The type field selects which of the card fields holds the
 * data, and each boolean helper tests one type number. isValid() lists the type numbers the feed
 * accepts. The JSON key "single_card" fills single_product_card.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class HomeRecommendCardInfo extends MYData {
    public int type; // 卡片类型  1:单品卡 2:大家都在买卡 3:逛逛实体店 4:品牌特卖卡 5:品牌店铺卡 7:内容卡片 8:banner
    public String rec_info;
    public MYOutlet outlets_card;
    public HomeRecommendPromotionInfo promotion_card;
    @SerializedName("single_card")
    public HomeRecommendSingleProductInfo single_product_card;
    public HomeContentCardInfo content_card;//文章卡片
    public MYProductTopListInfo rank_card;
    public MYProductDetailBrandExtendInfo brand_card;
    public HomeRecommendBannerInfo banner_card;

    public boolean isShowTopGap;

    public boolean singleProductCard() {
        return type == 1;
    }

    public boolean rankCard() {
        return type == 2;
    }
    public boolean contentCard() {
        return type == 7;
    }

    public boolean outletCard() {
        return type == 3;
    }

    public boolean promotionCard() {
        return type == 4;
    }

    public boolean brandCard() {
        return type == 5;
    }

    public boolean bannerCard(){
        return type == 8;
    }

    /**
     * Accepts types 1 to 5, 7 and 8. Type 6, 0, negatives and anything above 8 are rejected; for
     * example type 6 fails the range check and both helper checks.
     */
    public boolean isValid() {
        return (type > 0 && type <= 5) || contentCard() || bannerCard();
    }
}
