/*
 * Forwards a pull-to-refresh gesture on the home feed straight to the fragment's refreshData.
 */
package com.mia.miababy.module.headline;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class HeadlineRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final HeadLineHomeFragment fragment;

	HeadlineRefreshListener(HeadLineHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		this.fragment.refreshData();
	}
}
