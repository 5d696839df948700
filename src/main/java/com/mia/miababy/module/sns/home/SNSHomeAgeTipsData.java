/*
 * Carries months, days and the tips banner list for the tips row. The adapter maps it to view type
 * 1 and passes all three to bindBanners.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class SNSHomeAgeTipsData extends MYData {
	
	final SNSHomeAgeFragment fragment;
	public int months;
	public int days;
	public ArrayList<MYBannerInfo> tips;
	
	public SNSHomeAgeTipsData(SNSHomeAgeFragment fragment, int months, int days, ArrayList tips) {
		this.fragment = fragment;
		this.months = months;
		this.days = days;
		this.tips = tips;
	}
}
