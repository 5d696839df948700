/*
 * Forwards the subscribe list's load-more event to the fragment and passes the "init" type to
 * loadData.
 */
package com.mia.miababy.module.headline;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SubscribeLoadMoreListener implements OnLoadMoreListener {

	final HeadLineSubscribeFragment fragment;

	SubscribeLoadMoreListener(HeadLineSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		this.fragment.loadData("init");
	}
}
