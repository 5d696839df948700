package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class ServiceOrderCheckOutInfoContent extends MYData {
    /**
     * The JSON keys address, sku_info and total map to differently named fields.
     */
    @SerializedName("address")
    public ServiceOrderCheckOutInfoContent$MYPayUserInfo payUserInfo;//用户收货信息

    @SerializedName("sku_info")
    public ServiceOrderCheckOutInfoContent$MYPayProductInfo payProductInfo;//订单内商品信息

    @SerializedName("total")
    public ServiceOrderCheckOutInfoContent$MYcheckOutInfo checkOutInfo;//订单结算信息
    public String arrival_date;//上门时间

    public MYServiceOrderNote note;//下单备注
}
