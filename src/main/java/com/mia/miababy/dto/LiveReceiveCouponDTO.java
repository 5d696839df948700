/*
 * Carries the coupon success message in its content field.
 */
package com.mia.miababy.dto;

public class LiveReceiveCouponDTO extends BaseDTO {

    public LiveReceiveCouponDTO$LiveReceiveCoupon content;
}
