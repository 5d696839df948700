/*
 * On pull-to-refresh, resets to page 1 and clears noMoreData so the callback replaces the list. It
 * is ignored while a request is running.
 */
package com.mia.miababy.module.trial.center;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class TrialRefreshListener implements PullToRefreshBase.OnRefreshListener {
    private final TrialCenterActivity activity;

    TrialRefreshListener(TrialCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
	    if(activity.requesting) return;
	    activity.pageIndex = 1;
	    activity.noMoreData = false;
        activity.loadTrialList();
    }
}
