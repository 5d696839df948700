/*
 * Retries the activity's current request when the loading view's error-refresh control is tapped;
 * loadData's guard drops the retry while a request is running.
 */
package com.mia.miababy.module.yuer.growthrecord;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
	
	final YuerGrowthRecordActivity activity;
	
	ErrorRefreshListener(YuerGrowthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorRefreshClick() {
		activity.loadData();
	}

}
