package com.mia.miababy.model;

import java.util.ArrayList;

public class ServiceOrderCheckOutInfoContent$MYPayProductInfo extends MYData{
    public String item_category_id;//商品品类ID
    public String sku_id;
    public int  quantity;//商品数量
    /**
     * Prices are floats, so totals built from them can carry binary rounding error.
     */
    public float market_price;//商品原价
    public float sale_price;//商品售价
    public float reduce_price;//减价优惠价格
    public String sku_name;//商品名称
    public String item_category_name;//品类名称
    public ArrayList<String> specifications;//商品规格
    public int stock_quantity;//可购买库存
}
