package com.mia.miababy.dto;


/**
 * The count of red bags, or of coupons, that the order can use.
 */
public class RedBagCount extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public String use_redbag_count;
		public String use_redbag_label;
		public String coupon_text;

		/**
		 * The count as the server sent it; the callers parse it as an int.
		 */
		public String getUseRedBagCount() {
			return use_redbag_count;
		}

		public String getUseRedBagLabel() {
			return use_redbag_label;
		}
	}
}
