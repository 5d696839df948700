/*
 * Carries the mibean coupon list in its content field.
 */
package com.mia.miababy.dto;

public class MemberCouponListDTO extends BaseDTO {

    public MemberCouponListDTO$Content content;
}
