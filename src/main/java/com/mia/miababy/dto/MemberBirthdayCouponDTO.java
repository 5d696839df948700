/*
 * Carries the birthday coupon result in its content field.
 */
package com.mia.miababy.dto;

public class MemberBirthdayCouponDTO extends BaseDTO {

    public MemberBirthdayCouponDTO$Content content;

}
