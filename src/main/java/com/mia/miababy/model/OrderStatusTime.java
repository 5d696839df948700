/*
 * Maps an order's status block from JSON: the status name, title, icon and countdown, plus the
 * create, pay, deliver, cancel and finish times, all kept as strings.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class OrderStatusTime extends MYData {

    @SerializedName("order_time")
    public String CreateOrderTime;  // 创建时间

    @SerializedName("order_status_time")
    public String statusCountDown; // 状态对应倒计时
    @SerializedName("status_order_imgurl")
    public String statusIcon;      // 状态对应图标
    @SerializedName("order_status_title")
    public String statusTitle;     // 状态对应(正在取消中)

    public String status_name;
    /**
     * Held beside status_name; nothing here picks between the two.
     */
    public String groupon_status_name;

    @SerializedName("order_pay_time")
    public String payTime; // 支付时间

    @SerializedName("order_deliver_time")
    public String deliverTime; // 发货时间

    @SerializedName("order_cancel_time")
    public String cancelTime; // 取消时间

    @SerializedName("finish_time")
    public String finishTime; // 完成时间

}
