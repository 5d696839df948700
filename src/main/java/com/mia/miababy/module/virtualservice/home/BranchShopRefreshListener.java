/*
 * On pull-to-refresh, resets the page counter to 0 and clears hasNoData before loading, so the
 * success callback clears the list and load-more works again.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class BranchShopRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final ServiceBranchShopListActivity activity;

	BranchShopRefreshListener(ServiceBranchShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.page = 0;
		activity.hasNoData = false;
		activity.loadBrands();
	}
}
