/*
 * Retries the trial-detail request when the user taps refresh on the activity's network-error
 * page.
 */
package com.mia.miababy.module.trial.detail;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

	private final TrialDetailActivity activity;

	ErrorRefreshListener(TrialDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorRefreshClick() {
		this.activity.loadTrialDetail();
	}
}
