/*
 * Gson-mapped mibean coupon with display, booking and stock fields, plus locally set countdown and
 * reminder state.
 */
package com.mia.miababy.model;

import android.os.SystemClock;

public class MemberMiBeanCoupon extends MYData {

    public int amount;// 赠送数量
    public String use_range;
    public String sub_title;
    public String title;
    public MYImage pic;
    public int status;
    public String end_date;
    public String begin_date;
    public String batch_code;
    public String target_type;
    public String target_url;
    public int is_booking;
    public int limit_amount;
    public int remain_time;
    public float exchanged_percent;
    public float discount_price;
    public String display_valid_date;
    public String mibean_sign;
    public String shop_name;

    public long startTime;
    public long finishTime;
    public boolean isRemindOpen;


    public boolean isBooking() {
        return is_booking == 1;
    }

    /**
     * Treats remain_time as seconds counted from startTime on the elapsedRealtime clock, so
     * startTime must come from that clock. For example, 200 s with 30 s elapsed leaves 170000 ms,
     * below 180000, which gives true.
     */
    public boolean isLessThanThreeMinutes(){
        return remain_time * 1000 - (SystemClock.elapsedRealtime() - startTime) < 3 * 60 * 1000;
    }

}
