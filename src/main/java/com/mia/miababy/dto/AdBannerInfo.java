/*
 * A reply whose content is an AdBannerInfoContent, the value getBannerAd's callback receives.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.AdBannerInfoContent;

public class AdBannerInfo extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public AdBannerInfoContent content;
}
