package com.mia.miababy.model;

/**
 * Receiver contact for an order: mobile number, consignee name, address and landline phone.
 */
public class ReceiverInfo extends MYData {

    /**
     * 手机号码
     */
    public String mobile;
    /**
     * 收货人姓名
     */
    public String consignee;
    /**
     * 收货地址
     */
    public String address;
    /**
     * 固定电话
     */
    public String tel;
}
