/*
 * Plain data for one cash withdrawal: the after-tax amount, the tax amount, a status code with its
 * text, and the payment time.
 */
package com.mia.miababy.model;

public class WithdrawCashInfo extends MYData {

    /**
     * 税后金额
     */
    public float extract_price;
    /**
     * 税额
     */
    public float taxation_price;
    /**
     * 状态
     */
    public int extract_status;
    /**
     * 状态说明
     */
    public String extract_status_txt;
    /**
     * 打款时间
     */
    public String extract_time;

}
