/*
 * Checkout data for a service order, mapped from JSON: the contact under address, the single sku
 * under sku_info, the totals under total, plus the arrival date and a note.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceOrderCheckOutInfoContent extends MYData {
    @SerializedName("address")
    public MYPayUserInfo payUserInfo;//用户收货信息

    @SerializedName("sku_info")
    public MYPayProductInfo payProductInfo;//订单内商品信息

    @SerializedName("total")
    public MYcheckOutInfo checkOutInfo;//订单结算信息
    public String arrival_date;//上门时间

    public MYServiceOrderNote note;//下单备注

    /**
     * The sku being bought: its category, spec list, quantity, three float prices, and the stock
     * that can still be bought.
     */
    public static class MYPayProductInfo extends MYData{
        public String item_category_id;//商品品类ID
        public String sku_id;
        public int  quantity;//商品数量
        public float market_price;//商品原价
        public float sale_price;//商品售价
        public float reduce_price;//减价优惠价格
        public String sku_name;//商品名称
        public String item_category_name;//品类名称
        public ArrayList<String> specifications;//商品规格
        public int stock_quantity;//可购买库存
    }

    public static class MYPayUserInfo extends MYData{
        public String name;
        public String cell;
    }

    /**
     * Order totals; unlike the sku block, this one also carries pay_price.
     */
    public static class MYcheckOutInfo extends MYData{
        public int  quantity;//商品数量
        public float market_price;//商品原价
        public float sale_price;//商品售价
        public float reduce_price;//减价优惠价格
        public float pay_price;
    }
}
