/*
 * Pull-to-refresh listener that reloads the recommended app list through the activity's
 * loadRecommendList each time a refresh is triggered.
 */
package com.mia.miababy.module.setting;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RecommendAppListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RecommendAppListActivity activity;

	RecommendAppListRefreshListener(RecommendAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadRecommendList();
	}
}
