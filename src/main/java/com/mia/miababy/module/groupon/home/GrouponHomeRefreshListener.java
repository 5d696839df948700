/*
 * Pull-to-refresh restarts the whole load from the banner request, whose callback then requests
 * list page 1.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;

final class GrouponHomeRefreshListener implements OnRefreshListener {
	final GrouponHomeFragment fragment;

	GrouponHomeRefreshListener(GrouponHomeFragment fragment) {
		this.fragment = fragment;
	}

	public final void onRefresh(PullToRefreshBase refreshView) {
		this.fragment.requestBanner();
	}
}
