/*
 * Holds the share text, images and target platform for one share channel; share_platform is parsed
 * by matching its string to a SharePlatform constant name, and MYShareInfo picks entries by that
 * platform.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYShareContent extends MYData {
	private static final long serialVersionUID = 1L;
	
	public static enum SharePlatform {
		sinaweibo,
		weixin,
		friends,
		qzone
	}
	
	@SerializedName("share_img_url")
	public String image;
	@SerializedName("share_img1_url")
	public String image1;
	@SerializedName("share_img_list")
    public ArrayList<String> imageList;
	@SerializedName("share_content")
	public String content;
	@SerializedName("share_title")
	public String title;
	@SerializedName("share_platform")
	public SharePlatform platform;
	public String extend_text;

	public String share_mia_url;
}
