/*
 * Response whose content is one coupon, the MYCoupon model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYCoupon;

public class CouponVerify extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public MYCoupon content;
}
