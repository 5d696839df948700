package com.mia.miababy.module.plus.withdrawcash;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class WithdrawCashLoadMoreListener implements OnLoadMoreListener {

	final WithdrawCashListActivity activity;

	WithdrawCashLoadMoreListener(WithdrawCashListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		// Loads the next page only while noMoreData is false. The list callback sets noMoreData to
		// false after a non-empty page.
		if ( ! activity.noMoreData) {
			activity.loadPage(activity.currentPage);
		}
	}
}
