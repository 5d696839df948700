/*
 * Makes a TopicFragment's staggered grid recompute which column each item belongs to every time
 * the scroll state changes.
 */
package com.mia.miababy.module.sns.label;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

final class TopicScrollListener extends RecyclerView.OnScrollListener {

    final TopicFragment fragment;

    TopicScrollListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // The cast relies on the StaggeredGridLayoutManager that TopicFragment installs.
        // Invalidating here lets the grid rebalance columns, since gap handling is turned off.
        layoutManager.invalidateSpanAssignments();
    }

}
