/*
 * Handles the live-init response. On error or alert it shows a network-error page. On data it sets
 * up the streamer with the returned stream type, offers continuing the last live when allowed,
 * then reveals the page content.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveInit;

final class LiveInitCallback extends ApiCallback {

	final LiveActivity activity;

	LiveInitCallback(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		this.activity.pageLoadingView.showNetworkError();
	}

	@Override
	public void onAlert(BaseDTO dto) {
		this.activity.pageLoadingView.showNetworkError();
	}

	@Override
	public void onData(BaseDTO dto) {
		LiveInit liveInit = (LiveInit) dto;
		// source is left unchanged when the response has no content, but the streamer is still set
		// up.
		if (liveInit.content != null) {
			this.activity.source = liveInit.content.source;
		}
		LiveActivity.initStreamer(this.activity, liveInit.getStreamType());

		LiveActivity.showSwitchCameraTip(this.activity);
		this.activity.isLast = liveInit.getContinueLast();
		this.activity.continueLastButton.setVisibility(liveInit.isContinueLastLive() ? View.VISIBLE : View.GONE);
		this.activity.pageLoadingView.showContent();
	}
}
