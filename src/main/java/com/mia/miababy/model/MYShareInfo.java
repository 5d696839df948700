/*
 * Holds a web URL and a list of per-platform share contents, with one getter per platform that
 * returns the matching entry, or null when none matches.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYShareInfo extends MYData {
	private static final long serialVersionUID = 1L;
	@SerializedName("wap_url")
	public String webUrl;
	@SerializedName("share_info")
	public ArrayList<MYShareContent> shareInfo;
	
	public MYShareContent getWechatContent() {
		return getShareContent(MYShareContent.SharePlatform.weixin);
	}
	
	public MYShareContent getQzoneContent() {
		return getShareContent(MYShareContent.SharePlatform.qzone);
	}
	
	public MYShareContent getMomentsContent() {
		return getShareContent(MYShareContent.SharePlatform.friends);
	}
	
	public MYShareContent getWeiboContent() {
		return getShareContent(MYShareContent.SharePlatform.sinaweibo);
	}

	private MYShareContent getShareContent(MYShareContent.SharePlatform platform) {
		// A linear scan that returns the first entry whose platform matches, so any later
		// duplicates are ignored; a null list or no match yields null.
		if(platform != null && shareInfo != null){
			for (MYShareContent content : shareInfo) {
				if(platform == content.platform){
					return content;
				}
			}
		}

		return null;
	}
}
