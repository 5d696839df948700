/*
 * Carries the single success_msg string of the coupon content.
 */
package com.mia.miababy.dto;

public class LiveReceiveCouponDTO$LiveReceiveCoupon
{
	public String success_msg;

	public LiveReceiveCouponDTO$LiveReceiveCoupon()
	{
	}
}
