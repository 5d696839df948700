/*
 * Stores the weekly rank content on the fragment, marks it loaded and asks the fragment to show
 * content. Errors stay silent, and on failure the flag is left unset here.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusWeekRankDTO;

final class PlusWeekRankCallback extends ApiCallback {
	final PlusHomeFragment fragment;

	PlusWeekRankCallback(PlusHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onRequestSuccess(BaseDTO dto) {
		PlusWeekRankDTO data = (PlusWeekRankDTO) dto;
		fragment.weekRankInfo = data.content;
		fragment.weekRankLoaded = true;
		fragment.showContentIfLoaded();
	}
}
