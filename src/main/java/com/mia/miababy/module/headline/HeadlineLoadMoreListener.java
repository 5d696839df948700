/*
 * Forwards the list's load-more event to the home fragment and asks for the "next" page.
 */
package com.mia.miababy.module.headline;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HeadlineLoadMoreListener implements OnLoadMoreListener {

	final HeadLineHomeFragment fragment;

	HeadlineLoadMoreListener(HeadLineHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		this.fragment.loadData("next");
	}
}
