/*
 * Receives pull-to-refresh events from a CollectFragment's list and keeps a reference to that
 * fragment.
 */
package com.mia.miababy.module.personal.favorite;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;

final class CollectRefreshListener implements OnRefreshListener {
	final CollectFragment fragment;
	CollectRefreshListener(CollectFragment fragment) {
		this.fragment = fragment;
	}
	public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
	}
}
