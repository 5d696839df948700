/*
 * Stops the playing headline video as soon as it is no longer shown while the subscribe list
 * scrolls.
 */
package com.mia.miababy.module.headline;

import android.widget.AbsListView;

final class SubscribeScrollListener implements AbsListView.OnScrollListener {

	final HeadLineSubscribeFragment fragment;

	SubscribeScrollListener(HeadLineSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// isShown is false once the view or any of its ancestors is not visible, so a video
		// scrolled off screen is stopped.
		if(HeadLineVideoItem.playingItem != null && !HeadLineVideoItem.playingItem.isShown()) {
			HeadLineVideoItem.playingItem.stopVideo();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
