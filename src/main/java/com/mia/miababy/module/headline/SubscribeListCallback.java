/*
 * Handles responses for the subscribe list. A first-page answer empties the card adapter before
 * rows are added, and later pages append. The page state then shows either content or the empty
 * view. Errors become a full-page network error while the list is empty and otherwise go to the
 * base class handling. onStart clears the loading flag and closes the pull indicator.
 */
package com.mia.miababy.module.headline;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HeadLineListDto;

final class SubscribeListCallback extends ApiCallback {

	final HeadLineSubscribeFragment fragment;

	SubscribeListCallback(HeadLineSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError error) {
		if(this.fragment.adapter.isEmpty()) {
			this.fragment.pageLoadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		// The base class shows errors only when rows are already listed.
		return !this.fragment.adapter.isEmpty();
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		if(this.fragment.adapter.isEmpty()) {
			this.fragment.pageLoadingView.showNetworkError();
		}else {
			super.onAlert(baseDTO);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.fragment.loading = false;
		// Closes the pull indicator as the answer arrives.
		this.fragment.listView.refreshComplete();
		fragment.cancelShowStartRefresh();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		HeadLineListDto response = (HeadLineListDto)baseDTO;
		super.onData(response);
		// Clearing runs before the item check, so a first page with no items leaves the list empty
		// and shows the empty state.
		if(this.fragment.page == 1) {
			this.fragment.adapter.clear();
		}

		if(response.content.headline_list != null && !response.content.headline_list.isEmpty()) {
			this.fragment.adapter.addItems(response.content.headline_list);
			// The page advances only on a non-empty answer.
			this.fragment.page++;
		}

		if(!this.fragment.adapter.isEmpty()) {
			this.fragment.pageLoadingView.showContent();
		} else {
			this.fragment.pageLoadingView.showEmpty();
		}
	}
}
