/*
 * Response whose content holds two rule page URLs: one for using coupons, one for sharing them.
 */
package com.mia.miababy.dto;


public class CouponShareRuleDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public String useCouponRuleUrl;
		public String shareCouponRuleUrl;
	}
}
