/*
 * Response whose content is a CheckOutResult model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CheckOutResult;

public class OrderCreateInfo extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public CheckOutResult content;
}
