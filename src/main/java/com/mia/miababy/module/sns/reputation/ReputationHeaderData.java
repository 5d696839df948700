/*
 * Holds the reputation list header's data: rating, good-rate text, tags, selected tag id and text
 * banners. The adapter places it first in its list, and the header view binds it.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.TextBannerInfo;

import java.util.ArrayList;

public final class ReputationHeaderData extends MYData {
	public ArrayList<MYTagInfo> tags;
	public float rating;
	public String goodRateText;
	public String title;
	public String tagId;
	public ArrayList<TextBannerInfo> banners;
	final ReputationListAdapter owner;

	public ReputationHeaderData(ReputationListAdapter owner) {
		super();
		this.owner = owner;
	}
}
