package com.mia.miababy.model;

public class ServiceOrderCheckOutInfoContent$MYcheckOutInfo extends MYData{
    public int  quantity;//商品数量
    public float market_price;//商品原价
    public float sale_price;//商品售价
    public float reduce_price;//减价优惠价格
    /**
     * All amounts are floats, filled from the total object of the response.
     */
    public float pay_price;
}
