/*
 * Carries a ProductBrand as the response's content field, nothing more.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ProductBrand;

public class ProductStoreDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ProductBrand content;
}
