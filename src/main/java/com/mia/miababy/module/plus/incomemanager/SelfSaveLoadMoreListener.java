package com.mia.miababy.module.plus.incomemanager;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * On a load-more event, requests the next page with the current status unless the last response
 * marked the list as finished.
 */
final class SelfSaveLoadMoreListener implements OnLoadMoreListener {

	final SelfSaveMoneyActivity activity;

	SelfSaveLoadMoreListener(SelfSaveMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		if (!this.activity.noMoreData) {
			this.activity.loadList(this.activity.page, this.activity.status);
		}
	}
}
