/*
 * Plain data holder for one group-buy product card, with a few helpers over its raw fields. The
 * prices arrive as strings and go through NumberFormatUtils only when the two price getters are
 * called, so the fields keep the server text. is_sellout is read through isSellout().
 */
package com.mia.miababy.model;

import com.mia.miababy.utils.NumberFormatUtils;

public class GrouponProductInfo extends MYData {
    public String picture;
    public String name;
    public String intro;
    public String sku;
    public String sale_price;
    public String max_buy;
    public int type;  // 商品类型
    public String groupon_price;
    public String groupon_price_tip;
    public MYImage mark_url;
    public int min_person;
    public String groupon_son_id;
    public int remaining_stock;
    public String sold_num; // 单品页入口拼团购买次数
    public String sold_words; // 商品卡片展示拼团状态描述
    public String button_tip; // 按钮文案提示
    public int remaining_second;     //表示拼团到期剩余时间
    public int is_sellout;
    public int is_new;

    public long startTime;
    public int is_free;

    /**
     * True only when is_sellout is exactly 1. Any other value, including the default 0, counts as
     * still on sale.
     */
    public boolean isSellout(){
        return is_sellout == 1;
    }

    /**
     * 获取格式化过的拼团价格
     */
    public String getGrouponSalePrice(){
        // Formats the raw groupon_price text on each call, so repeated calls redo the work.
        return NumberFormatUtils.formatString(this.groupon_price);
    }

    /**
     * 获取格式化过的精品单独购买的价格
     */
    public String getSingleSalePrice(){
        return NumberFormatUtils.formatString(this.sale_price);
    }
}
