/*
 * Response whose content is an OrderPayPriceInfoContent model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderPayPriceInfoContent;

public class OrderPayPriceInfo extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public OrderPayPriceInfoContent content;
}
