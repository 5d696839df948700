/*
 * Finishes a pending scroll on the parenting result's horizontal list so that the selected item
 * lands at the left edge. The fragment sets scrollPending and selectedPosition. On the next scroll
 * callback or when scrolling stops, this listener clears the flag, finds the selected item's view
 * among the attached children, and scrolls by that child's left offset.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;

final class ParentingResultScrollListener extends RecyclerView.OnScrollListener {
    final MYGroupParentingResultFragment fragment;

    ParentingResultScrollListener(MYGroupParentingResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (this.fragment.scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The flag is cleared before acting, so only one of the two callbacks performs the
            // adjustment.
            this.fragment.scrollPending = false;
            // Turns the adapter position into an index among the attached children:
            // selectedPosition 7 with first visible item 5 gives child 2.
            int firstVisibleItemId = this.fragment.selectedPosition - this.fragment.horizontalLayoutManager.findFirstVisibleItemPosition();
            // If the selected item is not among the laid-out children, the flag is still cleared
            // and no scroll happens.
            if (firstVisibleItemId >= 0 && firstVisibleItemId < this.fragment.recyclerView.getChildCount()) {
                int left = this.fragment.recyclerView.getChildAt(firstVisibleItemId).getLeft();
                this.fragment.recyclerView.smoothScrollBy(left, 0);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.fragment.scrollPending) {
            this.fragment.scrollPending = false;
            // Same child lookup as when idle, but here the offset is applied at once with
            // scrollBy.
            int firstVisibleItemId = this.fragment.selectedPosition - this.fragment.horizontalLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemId >= 0 && firstVisibleItemId < this.fragment.recyclerView.getChildCount()) {
                int left = this.fragment.recyclerView.getChildAt(firstVisibleItemId).getLeft();
                this.fragment.recyclerView.scrollBy(left, 0);
            }
        }
    }
}
