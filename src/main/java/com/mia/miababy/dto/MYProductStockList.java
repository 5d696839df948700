/*
 * Response whose content is a single MYProductSpecification rather than a list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductSpecification;

public class MYProductStockList extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public MYProductSpecification content;
}
