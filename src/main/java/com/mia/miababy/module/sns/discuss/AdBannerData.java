/*
 * Holds the banner advertisements for one list row; DiscussAdapter binds it as view type 5, fills
 * imageUrls from the ads' pictures on the first bind and then reuses that list.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.annotation.NonNull;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;

public final class AdBannerData extends MYData {

	private final SNSDiscussDetailActivity activity;
	ArrayList<MyGroupAdvertismentInfo> advertisements;
	ArrayList<String> imageUrls = new ArrayList<>();

	public AdBannerData(SNSDiscussDetailActivity activity, @NonNull ArrayList<MyGroupAdvertismentInfo> ads) {
		super();
		this.activity = activity;
		advertisements = ads;
	}
}
