/*
 * Checkout response: result codes and alert, payment countdown, address, jump target, per-merchant
 * delivery entries, failed items, seckill polling settings and pay price. Helper methods turn the
 * delivery list into a warehouse id string and a split-order test.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class CheckOutResult extends MYData {

    private static final long serialVersionUID = 441068528729388628L;

    public int code;

    public int result;

    public String alert;
    /**
     * 支付倒计时间
     */
    public int  mPayTimeCountdown;
    /**
     * 订单创建时间
     */
    public String mOrderCreateTime;
    /**
     * 收货人基本信息
     */
    public MYAddress mOrderAddress;

    public int origina_price_flag;

    /**
     * 0：结算成功无需跳转；1：购物车；2：商品页；3：列表页；4：购物车优惠券引导页
     */
    public int page_jump_type;

    /**
     * 多商户 会有多个退货服务地址
     */
    public ArrayList<MYOrderDeliveryInfo> send_with_delivery;

    public ArrayList<CheckoutWrongItem> wrong_items;

    /** 秒杀商品第一次查询轮询的时间间隔 **/
    public int first_interval;

    /** 秒杀商品轮询的时间间隔 **/
    public int polling_interval;

    /** 秒杀商品轮询的次数 **/
    public int polling_amount;

    public String superior_code;

    public String ck_superior_order_code;

    public double pay_price;

    public ArrayList<MYOrderDeliveryInfo> getDeliveryInfos() {
        return send_with_delivery;
    }

    public boolean hasWrongItems() {
        // True only for a non-null, non-empty wrong_items list.
        return wrong_items != null && wrong_items.size() > 0;
    }

    public int getFirstInterval() {
        return first_interval;
    }

    public int getPollingInterval() {
        return polling_interval;
    }
    public int getPollingAmount() { return polling_amount; }

    public String getWareHouseId() {
        // Joins each non-empty warehouse_id with commas in list order, keeping duplicates; e.g.
        // ids "12", "", "7" give "12,7", and a null or empty list gives an empty string.
        StringBuilder wareHouseIdSb = new StringBuilder();
        if (send_with_delivery != null && !send_with_delivery.isEmpty()) {
            for (MYOrderDeliveryInfo deliveryInfo : send_with_delivery) {
                if (TextUtils.isEmpty(deliveryInfo.warehouse_id)) {
                    continue;
                }
                // An empty builder means nothing has been added yet, so the first id gets no
                // leading comma.
                if (TextUtils.isEmpty(wareHouseIdSb)) {
                    wareHouseIdSb.append(deliveryInfo.warehouse_id);
                } else {
                    wareHouseIdSb.append(",").append(deliveryInfo.warehouse_id);
                }
            }
        }
        return wareHouseIdSb.toString();
    }

    public boolean isOrderSplit() {
        // More than one delivery entry means a split order; a null list counts as zero.
        return (send_with_delivery != null ? send_with_delivery.size() : 0) > 1;
    }
}
