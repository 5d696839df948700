package com.mia.miababy.model;

public class GrouponFreeCouponInfo extends MYData {
    public String title;
    public int free_coupon_total;
}
