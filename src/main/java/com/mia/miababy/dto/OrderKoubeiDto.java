/*
 * Response whose content is an OrderKoubeiInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderKoubeiInfo;

public class OrderKoubeiDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public OrderKoubeiInfo content;
}
