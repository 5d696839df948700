/*
 * Stores plus_rank_list on the fragment and passes discover_list to the header view, then marks
 * ranks loaded and asks the fragment to show content.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusRankListDTO;
import com.mia.miababy.model.PlusRankList;

final class PlusRankListCallback extends ApiCallback {
	final PlusHomeFragment fragment;

	PlusRankListCallback(PlusHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onRequestSuccess(BaseDTO dto) {
		PlusRankList data = ((PlusRankListDTO) dto).content;
		if (data != null) {
			fragment.rankList = data.plus_rank_list;
			fragment.headerView.setFindList(data.discover_list);
		}
		// Set even when content is null, so an empty response still marks ranks loaded.
		fragment.rankListLoaded = true;
		fragment.showContentIfLoaded();
	}
}
