/*
 * On pull-to-refresh of the subscribe list, stops any playing headline video, shows the
 * start-refresh state and reloads with the "refresh" type.
 */
package com.mia.miababy.module.headline;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SubscribeRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final HeadLineSubscribeFragment fragment;

	SubscribeRefreshListener(HeadLineSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		// playingItem is static and is null when nothing is playing.
		if(HeadLineVideoItem.playingItem != null) {
			HeadLineVideoItem.playingItem.stopVideo();
		}
		fragment.showOutStartRefresh();
		this.fragment.refreshData("refresh");
	}
}
