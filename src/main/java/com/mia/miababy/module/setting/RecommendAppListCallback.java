/*
 * Handles the recommended app list request for RecommendAppListActivity. In onStart it ends the
 * refresh and loading indicators. On success it shows content, stores the list in appContent and
 * redraws the list. On error it picks between a full-page error and a toast, depending on whether
 * rows are already present.
 */
package com.mia.miababy.module.setting;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendAppList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

final class RecommendAppListCallback extends ApiCallback<RecommendAppList> {
	final RecommendAppListActivity activity;

	RecommendAppListCallback(RecommendAppListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		// The full-page network error appears only when no items are loaded yet. With rows
		// present, a toast keeps them visible.
		if (activity.adapter.getItems().isEmpty() || (activity.adapter.getItems().size() == 0)) {
			activity.pageLoadingView.showNetworkError();
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		activity.pageLoadingView.showContent();
		RecommendAppList list = (RecommendAppList)baseDTO;
		// A null response or content leaves appContent and the list as they were, although the
		// content view is already shown.
		if ((list != null) && (list.content != null)) {
			activity.appContent = list.content;
			RecommendAppListActivity.showRecommendList(activity);
		}
	}

	@Override
	public final void onStart() {
		activity.listView.onRefreshComplete();
		activity.pageLoadingView.hideLoading();
		// Resets the activity's loading state through resetLoading.
		RecommendAppListActivity.resetLoading(activity);
	}

	@Override
	public final void onLoginRequired() {
		super.onLoginRequired();
		// Registers the activity as the login target after the base class's handling.
		EventBusProxy.setLoginTarget(activity);
	}
}
