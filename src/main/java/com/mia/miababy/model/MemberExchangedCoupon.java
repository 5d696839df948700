/*
 * Wraps one MemberMiBeanCoupon in mibean_coupon.
 */
package com.mia.miababy.model;

public class MemberExchangedCoupon extends MYData {
    public MemberMiBeanCoupon mibean_coupon;
}
