/*
 * Response holding a banner list; getBanners hands back that same list object, so changing it
 * changes the response.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

public class ChannelBannerDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public Content content;

	public static class Content {
		public ArrayList<MYBannerInfo> banner_list;
	}

	/**
	 * Null when content or its list is missing.
	 */
	public ArrayList<MYBannerInfo> getBanners() {
		return content != null ? content.banner_list : null;
	}
}
