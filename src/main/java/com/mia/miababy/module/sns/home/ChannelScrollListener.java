/*
 * Scroll listener for the channel list. It has the staggered grid reassign its spans each time the
 * scroll state changes, then passes both scroll events to the default handling.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

final class ChannelScrollListener extends RecyclerView.OnScrollListener {
    final MYGroupChannelFragment fragment;

    ChannelScrollListener(MYGroupChannelFragment groupChannelFragment) {
        this.fragment = groupChannelFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
