/*
 * Wraps a banner list as one list row, which the adapter maps to view type 8 and passes to
 * DiscussEnterView.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.model.BannerInfo;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class SNSHomeAgeBannerData extends MYData {
	
	final SNSHomeAgeFragment fragment;
	ArrayList<BannerInfo> banners;
	
	public SNSHomeAgeBannerData(SNSHomeAgeFragment fragment, ArrayList banners) {
		this.fragment = fragment;
		this.banners = banners;
	}
}
