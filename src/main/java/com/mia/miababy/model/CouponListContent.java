/*
 * Coupon list payload with a notice text shown alongside.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CouponListContent extends MYData {
    public ArrayList<MYCoupon> coupon_lists;
    public String notice;
}
