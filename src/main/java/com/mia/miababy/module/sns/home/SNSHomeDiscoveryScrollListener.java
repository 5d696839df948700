/*
 * Completes the work of bringing the selected tab to the left edge of the tab RecyclerView after a
 * scroll that the fragment started and flagged with pendingScroll. The tab's child index is its
 * adapter position minus the first visible position, and a child at that index exists only while
 * the tab is laid out on screen.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;

final class SNSHomeDiscoveryScrollListener extends RecyclerView.OnScrollListener {

    final SNSHomeDiscoveryFragment fragment;

    SNSHomeDiscoveryScrollListener(SNSHomeDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Here the flag is cleared whether or not the tab is found, so stopping with the tab off
        // screen ends the attempt.
        if (this.fragment.pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            SNSHomeDiscoveryFragment.clearPendingScroll(this.fragment);
            int firstVisibleItem = this.fragment.tabLayoutManager.findFirstVisibleItemPosition();
            // Example: selectedPosition 7 with first visible position 4 gives child 3, whose left
            // edge is the distance still to scroll.
            int subItem = this.fragment.selectedPosition - firstVisibleItem;
            // Bring the selected tab to the start once it is on screen
            if (subItem >= 0 && subItem < this.fragment.tabRecyclerView.getChildCount()) {
                int left = this.fragment.tabRecyclerView.getChildAt(subItem).getLeft();
                this.fragment.tabRecyclerView.smoothScrollBy(left, 0);
            }
        }
    }


    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Runs on a scroll event while pending and clears the flag once the selected tab is on screen.
        if (this.fragment.pendingScroll) {
            int firstVisibleItem = this.fragment.tabLayoutManager.findFirstVisibleItemPosition();
            int subItem = this.fragment.selectedPosition - firstVisibleItem;
            // While the tab is off screen the flag stays set and later scroll events try again.
            // Once the tab is found, scrollBy jumps without animation.
            if (subItem >= 0 && subItem < this.fragment.tabRecyclerView.getChildCount()) {
                SNSHomeDiscoveryFragment.clearPendingScroll(this.fragment);
                int left = this.fragment.tabRecyclerView.getChildAt(subItem).getLeft();
                this.fragment.tabRecyclerView.scrollBy(left, 0);
            }
        }
    }
}
