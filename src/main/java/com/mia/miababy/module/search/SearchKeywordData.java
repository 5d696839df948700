/*
 * List item model holding one keyword string for the product adapter to show.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.model.MYData;

public final class SearchKeywordData extends MYData {
	final HomeSearchProductAdapter adapter;
	public String keyword;

	public SearchKeywordData(HomeSearchProductAdapter adapter, String keyword) {
		this.adapter = adapter;
		this.keyword = keyword;
	}
}
