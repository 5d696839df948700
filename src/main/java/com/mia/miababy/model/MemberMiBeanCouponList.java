/*
 * One MemberMiBeanCoupon paired with an integer exchange_count.
 */
package com.mia.miababy.model;

public class MemberMiBeanCouponList extends MYData {
    public MemberMiBeanCoupon mibean_coupon;
    public int exchange_count;
}
