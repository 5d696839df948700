package com.mia.miababy.dto;


public class ProductDetailReceiveCoupon extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ReceiveCouponResult content;

	public static class ReceiveCouponResult {
		/**
		 * 1 when the coupon was bound to the user.
		 */
		public int status;
		public String message;

		public boolean isReceiveSuccess() {
			return status == 1;
		}
	}
}
