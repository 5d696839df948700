package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class Banner extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Banner lists keyed by banner type name.
	 */
	public HashMap<String, ArrayList<MYBannerInfo>> content;

	/**
	 * Null when content is missing or has no list for the type.
	 */
	public ArrayList<MYBannerInfo> getBanners(MYBannerData.BannerType type) {
		return content != null && type != null ? content.get(type.name()) : null;
	}
}
