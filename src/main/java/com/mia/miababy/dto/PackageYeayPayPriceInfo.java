/*
 * Response whose content is a PackageYearPayPriceInfoContent model, used as is.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PackageYearPayPriceInfoContent;

public class PackageYeayPayPriceInfo extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public PackageYearPayPriceInfoContent content;
}
