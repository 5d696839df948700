/*
 * Pull-to-refresh restarts the list from its first page by clearing the cursor and end flag before
 * loadData; a pull while a request is running does nothing.
 */
package com.mia.miababy.module.yuer.growthrecord;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {

	final YuerGrowthRecordActivity activity;
	
	RefreshListener(YuerGrowthRecordActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		if(!activity.loading){
			activity.noMoreData = false;
			activity.afterDate = null;
			activity.loadData();
		}
	}

}
