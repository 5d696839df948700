/*
 * Load-more handler for the member list. It requests activity.nextPage unless the last response
 * set noMoreData, so once an empty page arrives, reaching the end of the list sends no further
 * requests.
 */
package com.mia.miababy.module.plus.manager;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MemberManagerLoadMoreListener implements OnLoadMoreListener {

	final MemberManagerListActivity activity;

	MemberManagerLoadMoreListener(MemberManagerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		if (!activity.noMoreData) {
			MemberManagerListActivity.loadMemberList(activity, activity.nextPage);
		}
	}

}
