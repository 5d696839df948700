/*
 * Response whose content is one ProductBrand model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ProductBrand;

public class ProductBrandDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public ProductBrand content;
}
