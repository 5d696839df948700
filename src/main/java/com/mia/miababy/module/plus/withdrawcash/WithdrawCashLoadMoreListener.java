package com.mia.miababy.module.plus.withdrawcash;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class WithdrawCashLoadMoreListener implements OnLoadMoreListener {

	final WithdrawCashListActivity activity;

	WithdrawCashLoadMoreListener(WithdrawCashListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		// Loads the next page only while hasMore is false. The list callback sets hasMore to false
		// after a non-empty page.
		if ( ! activity.hasMore) {
			activity.loadPage(activity.currentPage);
		}
	}
}
