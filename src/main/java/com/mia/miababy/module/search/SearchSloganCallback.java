/*
 * Handles the slogan request for the search activity: a non-empty group_slogan shows the Koubei
 * popup with that text, while missing data, alerts or errors dismiss it.
 */
package com.mia.miababy.module.search;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchSloganDto;

final class SearchSloganCallback extends ApiCallback {
	final HomeSearchProductActivity activity;

	SearchSloganCallback(HomeSearchProductActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final boolean shouldShowError() {
		// Any error dismisses the popup, and returning false reports that no error should be
		// shown.
		this.activity.dismissKoubeiPopup();
		return false;
	}

	@Override
	public final void onAlert(BaseDTO data) {
		this.activity.dismissKoubeiPopup();
		super.onAlert(data);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onData(BaseDTO data) {
		SearchSloganDto dto = (SearchSloganDto) data;
		super.onData(dto);
		// A null dto, null content or empty slogan all dismiss the popup.
		if (dto != null && dto.content != null && !TextUtils.isEmpty(dto.content.group_slogan)) {
			this.activity.showKoubeiPopup(dto.content.group_slogan);
		} else {
			this.activity.dismissKoubeiPopup();
		}
	}
}
