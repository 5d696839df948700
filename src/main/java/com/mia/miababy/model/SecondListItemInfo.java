/*
 * One product row in a seckill list, mapped from JSON: titles, float prices, stock, button text,
 * labels, sale progress bar, reminder count and start time, plus the tab status and business mode.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class SecondListItemInfo extends MYData {

    @SerializedName("item_id")
    public String itemId;
    @SerializedName("title")
    public String productTitle;
    @SerializedName("desp")
    public String productDesp;
    @SerializedName("item_size")
    public String productItemSize;
    /**
     * 商品原价
     */
    @SerializedName("market_price")
    public float productMarketPrice;
    /**
     * 商品抢购价
     */
    @SerializedName("active_price")
    public float productActivePrice;

    @SerializedName("pic")
    public String productPic;

    @SerializedName("stock")
    public int productStock;

    /**
     * Comes from stock_num and is kept apart from stock above; no relation between the two is
     * computed here.
     */
    @SerializedName("stock_num")
    public int productStockLacked;

    /**
     * 按钮上的文案
     */
    @SerializedName("buy_word")
    public String buttonWord;

    /**
     * 是否秒杀中
     */
    public int isSecondKilling;

    /**
     * 楼下小标签 ，如 预热已开启，已热销N件
     */
    @SerializedName("activity_string")
    public String activityString;

    /**
     * 商品标签对应的icon
     */
    @SerializedName("country_icon_url")
    public String countryIconUrl;

    public String promotion_id;
    public String discount;

    /**
     * 秒杀锁量进度条
     */
    @SerializedName("sale_percent_bar")
    public SecondKillSalePercentInfo salePercentBarInfo;

    /**
     * 秒杀提醒人数
     */
    @SerializedName("remind_count")
    public String remindCount;


    @SerializedName("start_time_desc")
    public String startTimeDesc;

    /**
     * The raw start_time is kept beside startTimeDesc, which comes from start_time_desc.
     */
    public String start_time;
    public String brand_name;
    /**
     * Has no annotation, so Gson reads it under its own name, tabStatus.
     */
    public int tabStatus;// 当前 tab的秒杀状况   2：秒杀中   4:已开抢

    /**
     * 商品经营模式，1为自营，2为联营
     */
    @SerializedName("business_mode")
    public String bussinessMode;
}
