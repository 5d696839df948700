/*
 * Unwraps the new-user banner from the content key; getData returns null when no content was
 * parsed.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBannerInfo;

public class HomeNewerEntranceDTO extends BaseDTO {

	private static class Entrance {
		public MYBannerInfo new_user_banner;
	}

	@SerializedName("content")
	public Entrance entrance;

	public MYBannerInfo getData() {
		return entrance == null ? null : entrance.new_user_banner;
	}
}
