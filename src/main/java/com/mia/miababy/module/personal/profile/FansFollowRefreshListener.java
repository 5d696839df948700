/*
 * Pull-to-refresh handler for FansFollowActivity. It resets the page and no-more state and then
 * calls loadData.
 */
package com.mia.miababy.module.personal.profile;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class FansFollowRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final FansFollowActivity activity;

    FansFollowRefreshListener(FansFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Both resets run before loadData, so the new request sees the reset state.
        FansFollowActivity.resetPage(this.activity);
        FansFollowActivity.resetNoMore(this.activity);
        this.activity.loadData();
    }
}
