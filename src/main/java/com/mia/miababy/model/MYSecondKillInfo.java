/*
 * Holds the live data of one flash sale: prices, time window, countdown in seconds, tab status and
 * buy button, with getters that format the prices and read the button state.
 */
package com.mia.miababy.model;

import com.mia.miababy.utils.NumberFormatUtils;

/**
 * 描述：秒杀的liveinfo
 */
public class MYSecondKillInfo extends MYData{

    public String promotion_id;

    public float market_price;
    public float active_price;

    public ProductBuyButtonInfo button_info;
    public String start_time;
    public String end_time;
    public String remaining_title;
    public long remaining_second; //剩余时间 单位秒

    public int tab_status; //tab的状态
    
    public SecondKillSalePercentInfo sale_percent_bar; //秒杀销售进度条

    public String getMarketPrice(){
        // A zero or negative market price yields an empty string; otherwise the formatted price
        // gets a yuan sign, which getSalePrice does not add.
        return this.market_price <= 0 ?  "" : "¥" + NumberFormatUtils.format(this.market_price);
    }

    public String getSalePrice(){
        return NumberFormatUtils.format(this.active_price);
    }

    public String getDesc(){
        return this.button_info == null ? "" : this.button_info.display_text;
    }

    public boolean isStart() {
        return this.tab_status == 1;
    }

    public boolean isSecondKillBuy() {
        return this.button_info!=null?this.button_info.type == 12:false;
    }

    public boolean isSubscribe() {
        return this.button_info!=null?this.button_info.type == 13:false;
    }
}
