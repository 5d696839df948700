/*
 * Banner shown in lists: image url and target url, mapped from JSON "pic" and "url", plus ad flags
 * and tracking codes. fromBannerInfo() builds one from an MYBannerInfo. BannerType names the
 * places a banner can belong to.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * banner信息
 */
public class MYBannerData extends MYData{

	private static final long serialVersionUID = 217350830028803104L;

	/**
	 * The JSON key "pic" fills image_url; "url" fills target_url below.
	 */
	@SerializedName("pic")
	public String image_url;

	/**
	 * 链接
	 */
	@SerializedName("url")
	public String target_url;

	public int is_ad;

	public String ad_code_display;//广告检测代码（曝光代码）

	public String ad_code_click;//广告检测代码（点击代码）

	public MYBannerData(){

	}

	public MYBannerData(String image_url, String target_url) {
		this.image_url = image_url;
		this.target_url = target_url;
	}

	public boolean isAd() {
		return is_ad == 1;
	}

	public static MYBannerData fromBannerInfo(MYBannerInfo info) {
		MYBannerData data = new MYBannerData();
		// info and info.pic must be non-null. The MYImage is reduced to its URL string here.
		data.image_url = info.pic.getUrl();
		data.target_url = info.url;
		data.is_ad = info.is_ad;
		data.ad_code_display = info.ad_code_display;
		data.ad_code_click = info.ad_code_click;

		return data;
	}

	/**
	 * Constant names double as identifiers, so renaming one changes the text that name() gives.
	 */
	public static enum BannerType   {
		discovery, // 发现
		doozer, // oz
		groupon, //拼团
		group,
		outlets, // 实体店
		cart,
		home,
		HomeChannel,
		special_entry,
        member
	}



}
