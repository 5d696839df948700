/*
 * Handles the error-retry click by restarting the list from page 1 with paging re-enabled. It does
 * nothing while a request is already running.
 */
package com.mia.miababy.module.trial.center;

import com.mia.commons.widget.PageLoadingView;

final class TrialErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    private final TrialCenterActivity activity;

    TrialErrorRefreshListener(TrialCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
	    if(activity.requesting) return;
	    activity.pageIndex = 1;
	    activity.noMoreData = false;
        activity.loadTrialList();
    }

}
