/*
 * Live-stream coupon: batch code, amount, countdown and a received flag read and set through two
 * helpers.
 */
package com.mia.miababy.model;

public class LiveCoupon extends MYData {
    public String batch_code;
    public String money;
    public long countdown; // 倒计时，秒
    public int is_received; // 1 已领取

    public boolean isReceived() {
        return is_received == 1;
    }

    public void setToReceived() {
        is_received = 1;
    }
}
