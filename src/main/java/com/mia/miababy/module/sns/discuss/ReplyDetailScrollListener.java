/*
 * Finishes a pending jump to the row at activity.replyPosition. When the list scrolls or comes to
 * rest while pendingScroll is set, it clears the flag and scrolls by that row's top so the row
 * lands at the top of the list. onScrolled moves at once with scrollBy, and onScrollStateChanged
 * animates with smoothScrollBy. Whichever runs first consumes the flag.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;

final class ReplyDetailScrollListener extends RecyclerView.OnScrollListener {

	final SNSDiscussReplyDetailActivity activity;

	ReplyDetailScrollListener(SNSDiscussReplyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (this.activity.pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
			// The flag is cleared before scrolling because the scroll itself dispatches more
			// scroll events, which would otherwise repeat the adjustment.
			SNSDiscussReplyDetailActivity.clearPendingScroll(this.activity);
			// Converts the adapter position into a child index. For example, replyPosition 5 with
			// first visible position 3 gives child 2; a row that is not laid out gets no
			// adjustment.
			int childIndex = this.activity.replyPosition - this.activity.layoutManager.findFirstVisibleItemPosition();
			if (childIndex >= 0 && childIndex < this.activity.recyclerView.getRefreshableView().getChildCount()) {
				int offset = this.activity.recyclerView.getRefreshableView().getChildAt(childIndex).getTop();
				this.activity.recyclerView.getRefreshableView().smoothScrollBy(0, offset);
			}
		}
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (this.activity.pendingScroll) {
			SNSDiscussReplyDetailActivity.clearPendingScroll(this.activity);
			int childIndex = this.activity.replyPosition - this.activity.layoutManager.findFirstVisibleItemPosition();
			if (childIndex >= 0 && childIndex < this.activity.recyclerView.getRefreshableView().getChildCount()) {
				int offset = this.activity.recyclerView.getRefreshableView().getChildAt(childIndex).getTop();
				this.activity.recyclerView.getRefreshableView().scrollBy(0, offset);
			}
		}
	}
}
