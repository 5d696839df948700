/*
 * Asks the activity for the next page when the list reaches its end, unless hasNoData is set on
 * the activity.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class BranchShopLoadMoreListener implements OnLoadMoreListener {

	final ServiceBranchShopListActivity activity;

	BranchShopLoadMoreListener(ServiceBranchShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (!activity.hasNoData) {
			activity.loadBrands();
		}
	}
}
