/*
 * Alipay Huabei instalment option: count, repayment notice, fee text and seller percent, mapped
 * from fq_* JSON keys, plus the isChecked flag.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用于管理阿里花呗分期信息
 */
public class AlipayHBInfo extends MYData{
    private static final long serialVersionUID = 1L;


    @SerializedName("fq_num")
    public int  aliFqNumber;

    @SerializedName("fq_repayment")
    public String aliFqNotice;

    @SerializedName("fq_poundage")
    public String aliFqPoundAage;

    @SerializedName("fq_seller_percent")
    public int  aliFqSellerPercent;
    /**
     *没有给服务器接收,临时使用的字段
     */
    public boolean isChecked;



}
