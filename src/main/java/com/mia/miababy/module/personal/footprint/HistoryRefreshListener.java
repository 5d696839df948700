/*
 * Forwards a pull-to-refresh gesture to ProductBrowserHistoryActivity.loadHistory, which rereads
 * the stored history into the list.
 */
package com.mia.miababy.module.personal.footprint;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class HistoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ProductBrowserHistoryActivity activity;

	HistoryRefreshListener(ProductBrowserHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadHistory();
	}
}
