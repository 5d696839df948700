/*
 * Finishes a pending jump to the comment section: when the activity sets scrollPending, the next
 * scroll callback moves the item at commentPosition to the top of the list. Both callbacks clear
 * the flag first, so only one correction runs per request.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.support.v7.widget.RecyclerView;

final class ScrollSyncListener extends RecyclerView.OnScrollListener {
    final ParentingKnowledgeDetailActivity activity;

    ScrollSyncListener(ParentingKnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Once idle, the final correction is animated. onScrolled corrects instantly
        // while the scroll is still running.
        if (this.activity.scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.activity.scrollPending = false;
            // Converts the adapter position to a child index; commentPosition 12 with first
            // visible 9 gives child 3, and if its top is 240px, scrolling by 240 brings it to the
            // top.
            int child = this.activity.commentPosition - this.activity.layoutManager.findFirstVisibleItemPosition();
            if (child >= 0 && child < this.activity.recyclerView.getRefreshableView().getChildCount()) {
                this.activity.recyclerView.getRefreshableView().smoothScrollBy(0, this.activity.recyclerView.getRefreshableView().getChildAt(child).getTop());
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.activity.scrollPending) {
            this.activity.scrollPending = false;
            int child = this.activity.commentPosition - this.activity.layoutManager.findFirstVisibleItemPosition();
            // If the target is not laid out, no correction is made, yet the flag is already
            // cleared.
            if (child >= 0 && child < this.activity.recyclerView.getRefreshableView().getChildCount()) {
                this.activity.recyclerView.getRefreshableView().scrollBy(0, this.activity.recyclerView.getRefreshableView().getChildAt(child).getTop());
            }
        }
    }
}
