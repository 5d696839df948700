/*
 * Stops the playing headline video as soon as it is no longer shown while the home feed scrolls.
 */
package com.mia.miababy.module.headline;

import android.widget.AbsListView;

final class HeadlineScrollListener implements AbsListView.OnScrollListener {

	final HeadLineHomeFragment fragment;

	HeadlineScrollListener(HeadLineHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// playingItem is a static field that is null when nothing plays. isShown is false once the
		// view or any of its ancestors is not visible.
		if(HeadLineVideoItem.playingItem != null && !HeadLineVideoItem.playingItem.isShown()) {
			HeadLineVideoItem.playingItem.stopVideo();
		}
	}

	/**
	 * Scroll state changes are ignored.
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
