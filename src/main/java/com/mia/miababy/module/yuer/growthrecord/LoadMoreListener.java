/*
 * Requests the next page when the list reaches its end, unless an empty page has already set
 * noMoreData.
 */
package com.mia.miababy.module.yuer.growthrecord;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
	
	final YuerGrowthRecordActivity activity;
	
	LoadMoreListener(YuerGrowthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		if (!activity.noMoreData) {
			activity.loadData();
		}
	}

}
