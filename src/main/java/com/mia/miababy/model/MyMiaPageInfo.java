/*
 * Holds the data for the personal page: icon tags, the background image and the user's assets. Its
 * getters guard against a missing Assets block: the balance, coupon and red-bag getters wrap the
 * values in localized unit strings, and the others fall back to "0" or an empty string.
 */
package com.mia.miababy.model;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;

public class MyMiaPageInfo extends MYData {
    public String member_icon_tag;
    public String my_groupon_icon_tag;
    public MYImage background_pic;
    public Assets user_asset_info;
    public String pack_year_url;
    public int show_plus_icon;
    public class Assets {
        public String mibean;
        public String balance;
        public String account_cash;
        public String share_income;
        public String coupon;
        public String coupon_amount;
        public String redbag;
        public String self_saving;
        public String member_card;   //会员领取地址
    }

    /**
     * Falls back to "0" only when the whole asset block is missing; otherwise mibean is passed
     * through unchanged.
     */
    public String getMiBean() {
        return this.user_asset_info == null ? "0" : this.user_asset_info.mibean;
    }

    /**
     * Both branches format the same unit string; without asset info the placeholder is filled with
     * an empty string instead of a value. getCoupon and getRedBag follow the same pattern.
     */
    public String getBalance() {
        return this.user_asset_info == null ? ResourceUtils.getString(R.string.mymia_balance_unit, "") : ResourceUtils.getString(R.string.mymia_balance_unit,  this.user_asset_info.balance);
    }

    public String getCoupon() {
        return this.user_asset_info == null ? ResourceUtils.getString(R.string.mymia_coupon_unit, "") : ResourceUtils.getString(R.string.mymia_coupon_unit,  this.user_asset_info.coupon);
    }

    public String getRedBag() {
        return this.user_asset_info == null ? ResourceUtils.getString(R.string.mymia_redbag_unit, "") : ResourceUtils.getString(R.string.mymia_redbag_unit,  this.user_asset_info.redbag);
    }

    /**
     * Returns an empty string rather than null when no background image is set.
     */
    public String getBgImageUrl() {
        return this.background_pic == null ? "" : this.background_pic.getUrl();
    }

    public boolean isShowBuyPlusEnter() {
        return this.show_plus_icon == 1;
    }

    /**
     * Empty string when asset info is missing; otherwise member_card as received.
     */
    public String getVipCardUrl() {
        return this.user_asset_info == null ? "" :  user_asset_info.member_card;
    }
}
