/*
 * Response whose content is a CouponListContent model with no extra wrapper.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CouponListContent;

public class CouponList extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public CouponListContent content;
}
