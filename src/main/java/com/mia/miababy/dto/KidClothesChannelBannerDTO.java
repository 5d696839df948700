/*
 * Holds the banner list for the kid-clothes channel as a plain content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

public class KidClothesChannelBannerDTO extends BaseDTO {

	public class Content{
		public ArrayList<MYBannerInfo> banner_list;
	}

	public Content content;
}
