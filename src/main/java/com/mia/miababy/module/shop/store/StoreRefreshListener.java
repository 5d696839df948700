package com.mia.miababy.module.shop.store;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pull-to-refresh loads the store page again from its info.
 */
final class StoreRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final StoreMainActivity activity;

	StoreRefreshListener(StoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		activity.loadStoreInfo();
	}
}
