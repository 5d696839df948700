/*
 * Receives the result of the request made by LogisticsActivity.loadLogistics and updates that
 * activity's views. It hides the progress indicator, then either renders the returned express info
 * or shows the network error view.
 */
package com.mia.miababy.module.order.logistics;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LogisticsInfo;
import com.mia.miababy.model.MYExpress_info;

final class LogisticsInfoCallback extends ApiCallback<LogisticsInfo> {

	final LogisticsActivity activity;

	LogisticsInfoCallback(LogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onStart() {
		activity.dismissProgressLoading();
	}

	@Override
    public final void onSuccess(BaseDTO result) {
		activity.networkErrorView.setVisibility(View.GONE);
		// The cast relies on the request having been made with LogisticsInfo.class.
		MYExpress_info expressInfo = ((LogisticsInfo) result).content;
		// When content is null, the content view keeps whatever visibility it had, so on a first
		// load the page stays blank.
		if(expressInfo!=null){
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.showExpressInfo(expressInfo);
		}
	}

	@Override
    public final void onError(VolleyError error) {
		// The error view's refresh button calls loadLogistics again through
		// LogisticsActivity.onClick.
		activity.networkErrorView.setVisibility(View.VISIBLE);
	}
}
