/*
 * Requests the next list page when the list asks for more, using the pageNo that the list callback
 * advanced, and does nothing once noMoreData is set.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class GrouponHomeLoadMoreListener implements OnLoadMoreListener {
	final GrouponHomeFragment fragment;

	GrouponHomeLoadMoreListener(GrouponHomeFragment fragment) {
		this.fragment = fragment;
	}

	public final void onLoadMore() {
		if (!this.fragment.noMoreData) {
			GrouponHomeFragment.requestGrouponList(this.fragment, this.fragment.pageNo);
		}
	}

}
