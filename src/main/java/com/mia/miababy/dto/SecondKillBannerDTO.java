/*
 * Carries a SecondKillBannerInfo as the response's content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SecondKillBannerInfo;

public class SecondKillBannerDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public SecondKillBannerInfo content;
}
