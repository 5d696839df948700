/*
 * Response whose content is one GrouponFreeCouponInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponFreeCouponInfo;

public class GrouponFreeCouponDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public GrouponFreeCouponInfo content;
}
