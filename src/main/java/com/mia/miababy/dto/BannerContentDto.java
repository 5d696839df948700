/*
 * Response whose content is the banner and recommend pictures of BrandBannerDto.
 */
package com.mia.miababy.dto;


public class BannerContentDto extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public BrandBannerDto content;
}
