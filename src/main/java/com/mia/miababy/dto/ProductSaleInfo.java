/*
 * Carries a product detail's sale info in the response's content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductDetailSaleInfo;

public class ProductSaleInfo extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public MYProductDetailSaleInfo content;
}
