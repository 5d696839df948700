/*
 * Pull-to-refresh handler. Unless a load is running, it resets the fragment to page 1 and reloads,
 * and the page-1 reply then replaces the old rows.
 */
package com.mia.miababy.module.plus.material;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class PlusMaterialRepositoryRefreshListener implements PullToRefreshBase.OnRefreshListener {

	private final PlusMaterialRepositoryFragment fragment;

	PlusMaterialRepositoryRefreshListener(PlusMaterialRepositoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		if(!this.fragment.loading) {
			this.fragment.page = 1;
			this.fragment.loadData();
		}
	}
}
