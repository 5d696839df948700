/*
 * Response whose content carries one share content under shareInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYShareContent;

public class CouponGetedSharedDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public MYShareContent shareInfo;
	}
}
