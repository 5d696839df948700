/*
 * Holds the subject's ads for the banner row; imageUrls starts empty and DetailAdapter fills it
 * once from the ads on the first bind.
 */
package com.mia.miababy.module.sns.detail;

import android.support.annotation.NonNull;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;

public final class BannerData extends MYData {
	
	ArrayList<MyGroupAdvertismentInfo> advertisments;
	
	ArrayList<String> imageUrls = new ArrayList<>();
	
	public BannerData(@NonNull ArrayList<MyGroupAdvertismentInfo> advertismentInfos) {
		this.advertisments = advertismentInfos;
	}
}
