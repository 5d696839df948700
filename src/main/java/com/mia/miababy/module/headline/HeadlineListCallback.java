/*
 * Handles responses for the headline home feed. On data, it merges the page into the fragment's
 * adapter, advances the page and switches the page state. On failure, it shows a full-page network
 * error while nothing is listed and otherwise passes -1 as the refresh title's update count.
 * onStart clears the loading flag and closes the pull indicator.
 */
package com.mia.miababy.module.headline;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HeadLineListDto;

final class HeadlineListCallback extends ApiCallback {

	final HeadLineHomeFragment fragment;

	HeadlineListCallback(HeadLineHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(VolleyError error) {
		if(this.fragment.adapter.isEmpty()) {
			this.fragment.pageLoading.showNetworkError();
		} else {
			fragment.refreshTitle.setUpdateNum(-1);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		// The base class shows its error only when rows are already on screen; an empty list gets
		// the full-page error instead.
		return !this.fragment.adapter.isEmpty();
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		if(this.fragment.adapter.isEmpty()) {
			this.fragment.pageLoading.showNetworkError();
		} else {
			fragment.refreshTitle.setUpdateNum(-1);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.fragment.loading = false;
		// Runs as the answer arrives, so the pull indicator closes before the response is
		// handled.
		this.fragment.listView.refreshComplete();
		fragment.cancelShowStartRefresh();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		HeadLineListDto response = (HeadLineListDto)baseDTO;
		super.onData(response);
		if(response.content.headline_list != null && !response.content.headline_list.isEmpty()) {
			// Only the first page reports how many new items arrived.
			if(this.fragment.page == 1) {
				fragment.refreshTitle.setUpdateNum(response.content.headline_list.size());
			}
			// When page == 1, the adapter puts these items on top with the last-read marker.
			this.fragment.adapter.addHeadlines(response.content.headline_list, this.fragment.page == 1);
			// The page advances only on a non-empty answer, so an empty page is requested again
			// next time.
			this.fragment.page++;
		}

		// Checked even when nothing was added, so an empty first answer shows the empty state.
		if(!this.fragment.adapter.isEmpty()) {
			this.fragment.pageLoading.showContent();
		} else {
			this.fragment.pageLoading.showEmpty();
		}
	}
}
