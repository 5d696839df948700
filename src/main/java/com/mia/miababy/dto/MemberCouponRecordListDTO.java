/*
 * Carries the exchanged coupon list in its content field.
 */
package com.mia.miababy.dto;

public class MemberCouponRecordListDTO extends BaseDTO{
    public MemberCouponRecordListDTO$Content content;
}
