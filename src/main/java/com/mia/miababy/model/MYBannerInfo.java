/*
 * Banner as received: an image object, a link, an ad flag (1 means ad), tracking codes, a text tag
 * and a title.
 */
package com.mia.miababy.model;

public class MYBannerInfo extends MYData {

	public MYImage pic;

	public String url;

	public int is_ad; // 1=是广告

	public String ad_code_display;//广告检测代码（曝光代码）

	public String ad_code_click;//广告检测代码（点击代码）

	/**
	 * 文字标签
	 */
	public TextBannerInfo text_tips;

	public String title;

	public boolean isAd(){
		return this.is_ad == 1;
	}
}
