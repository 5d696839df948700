/*
 * One service order with its items, prices and times. status is a string code, and the helpers
 * compare it and the two show flags against fixed strings. A null status makes every status check
 * false except isPay.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 服务订单
 */
public class ServiceOrderInfo extends MYData{
    private static final long serialVersionUID = -1006754758579996026L;

    public String order_code;//订单ID
    public String order_time;//下单时间
    public String status;//订单状态
    public String finish_time;//完成时间（服务完成）
    public String cancel_time;//订单取消时间
    public String status_name;
    public ArrayList<ServiceOrderItem> item_infos;
    public double sale_price;
    public double pay_price;
    public double reduce_price;
    public String super_order_code;//父订单id（这里是从订单列表里获取）
    public String virtual_code;
    public double orderAllPayPic;//父订单实付金额，从订单列表的pay_all_price获取
    public String arrival_date;

    public String is_show_cancel; //是否显示取消按钮，status = 1(等待付款状态)，值是 1
    public String is_show_pay;  //是否显示支付按钮，status = 1(等待付款状态)，值是 1

    public MYServiceOrderNote note;//下单备注

    /**
     * 是否显示父订单id
     */
    public boolean isShowSuperOrderCode;

    /**
     * Status 6 or 7 counts as cancelled.
     */
    public boolean isCancle() {
        return "6".equals(status) || "7".equals(status);
    }

    public boolean isConsumption() {
        return "5".equals(status);
    }

    /**
     * Anything other than "1", the waiting-for-payment state per the notes, counts as paid,
     * including cancelled codes such as 6.
     */
    public boolean isPay() {
        return ! "1".equals(status);
    }

    /**
     * Only status 2 allows a return.
     */
    public boolean canReturn() {
        return "2".equals(status);
    }

    public boolean isShowCancel() {
        return "1".equals(is_show_cancel);
    }

    public boolean isShowPay() {
        return "1".equals(is_show_pay);
    }
}
