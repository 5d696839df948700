/*
 * Watches the discussion list's scrolling to toggle the activity's user info and to finish a
 * pending jump to selectedIndex. pendingScroll and selectedIndex live on the activity. When
 * pendingScroll is set, the first scroll event or scroll stop clears it and scrolls by the target
 * row's top offset, which brings that row to the top of the list.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;

final class DiscussScrollListener extends RecyclerView.OnScrollListener {

	private final SNSDiscussDetailActivity activity;

	DiscussScrollListener(SNSDiscussDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (activity.pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
			int type;
			activity.pendingScroll = false;
			// Turns the adapter position into an index among the child views on screen; for
			// example, selectedIndex 12 with first visible position 9 gives child 2. A negative or
			// too-large index means the row is not laid out, and no scroll happens.
			type = activity.selectedIndex - activity.layoutManager.findFirstVisibleItemPosition();
			if (type >= 0 && type < activity.recyclerView.getRefreshableView().getChildCount()) {
				type = activity.recyclerView.getRefreshableView().getChildAt(type).getTop();
				// A scroll stop uses an animated scroll, while onScrolled below moves at once with
				// scrollBy.
				activity.recyclerView.getRefreshableView().smoothScrollBy(0, type);
			}
		}
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		int firstVisiblePosition = activity.layoutManager.findFirstVisibleItemPosition();
		// The user info is shown once the header row has left the screen: either the first visible
		// position is past 0, or the header's top has moved up by more than its own height.
		activity.showUserInfo(firstVisiblePosition > 0
				|| Math.abs(activity.emptyView.getTop()) > activity.emptyView.getHeight());
		if (activity.pendingScroll) {
			int count;
			activity.pendingScroll = false;
			count = activity.selectedIndex - activity.layoutManager.findFirstVisibleItemPosition();
			if (count >= 0 && count < activity.recyclerView.getRefreshableView().getChildCount()) {
				count = activity.recyclerView.getRefreshableView().getChildAt(count).getTop();
				activity.recyclerView.getRefreshableView().scrollBy(0, count);
			}
		}
	}
}
