/*
 * Scroll handler for GrowthStandardListView. It snaps back to the first tip and requests more tips
 * when either end of the loaded tips comes near the screen.
 */
package com.mia.miababy.module.yuer.home;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final GrowthStandardListView listView;

    ListScrollListener(GrowthStandardListView view) {
        this.listView = view;

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.listView.adapter != null) {
            // Dragging back into the reserved blank rows snaps to the first tip, because
            // setSelection(0) is shifted by the top count.
            if(firstVisibleItem <= listView.adapter.getTopCount() && !listView.scrollDown) {
                listView.setSelection(0);
            }
            // With a top count of 1000 and preload 5, a first visible row of 1005 or less asks for
            // earlier tips. Otherwise, with 1020 rows, a first visible row of 1010 with 8 visible
            // gives 1018, which is at least 1015, so later tips are requested. This fires on every
            // scroll callback while the condition holds.
            if (firstVisibleItem <= (this.listView.adapter.getTopCount() + this.listView.adapter.getPreloadCount())) {
                if (this.listView.loadMoreListener != null) {
                    this.listView.loadMoreListener.loadMore(true);
                }
            } else if (firstVisibleItem + visibleItemCount >= totalItemCount - this.listView.adapter.getPreloadCount() &&
                    this.listView.loadMoreListener != null) {
                this.listView.loadMoreListener.loadMore(false);
            }
        }
    }
}
