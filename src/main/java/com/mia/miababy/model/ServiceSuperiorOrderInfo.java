/*
 * Parent service order that groups its child orders with the total paid, code, split flag and show
 * flags.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 服务父订单
 */
public class ServiceSuperiorOrderInfo extends MYData{
    private static final long serialVersionUID = -1005674758579996026L;

    public double pay_all_price;
    public String superior_code;
    public String is_paid;//是否全部支付 1：支付，0：未支付
    public String if_split;

    public String is_show_cancel; //是否显示取消按钮，status = 1(等待付款状态)，值是 1
    public String is_show_pay;  //是否显示支付按钮，status = 1(等待付款状态)，值是 1


    public ArrayList<ServiceOrderInfo> order_lists;

    /**
     * True only when is_paid is exactly "1"; null, empty or "0" give false. The result is returned
     * boxed.
     */
    public Boolean isPaid() {
        return !TextUtils.isEmpty(is_paid) && "1".equals(is_paid) ? true:false;
    }
}
