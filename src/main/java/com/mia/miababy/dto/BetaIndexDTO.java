/*
 * Response whose content pairs a single banner with a list of beta product items; the shared code
 * and messages come from BaseDTO.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BetaProductInfo;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

public class BetaIndexDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public MYBannerInfo banner;
		public ArrayList<BetaProductInfo> items;
	}
}
