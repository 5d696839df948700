package com.mia.miababy.module.plus.incomemanager;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * On a load-more event, requests the activity's next page with its current status unless the last
 * response marked the list as finished.
 */
final class IncomeLoadMoreListener implements OnLoadMoreListener {

	final IncomeActivity activity;

	IncomeLoadMoreListener(IncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		if (!this.activity.noMoreData) {
			this.activity.loadIncomeList(this.activity.page, this.activity.status);
		}
	}
}
