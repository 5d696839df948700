/*
 * Carries the coupons a reply lists, nested at content.coupon_lists; either level may be null.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYCoupon;

import java.util.ArrayList;

public class ReceiveCouponList extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public CouponList content;

	public static class CouponList {
		public ArrayList<MYCoupon> coupon_lists;
	}
}
