package com.mia.miababy.module.order.detail.model;

import com.mia.miababy.model.MYData;

/**
 * The order code and the times of the order's steps, at the end of the order detail.
 */
public class OrderDetailTimeData extends MYData {
    public String orderCode;
    public String createTime;
    public String cancelTime;
    public String payTime;
    public String payMode;
    public String deliverTime;
    public String finishTime;
}
