/*
 * Response whose content is an OrderCheckoutInfoContent model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderCheckoutInfoContent;

public class OrderCheckoutInfo extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public OrderCheckoutInfoContent content;
}
