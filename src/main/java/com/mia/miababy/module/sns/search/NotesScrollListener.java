/*
 * A scroll listener for the notes result list. The list must use a StaggeredGridLayoutManager,
 * since the cast fails with any other layout manager.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

final class NotesScrollListener extends RecyclerView.OnScrollListener {
    final MYGroupNotesSearchResultFragment fragment;

    NotesScrollListener(MYGroupNotesSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // Every change of scroll state makes the staggered grid recompute which span each item
        // goes in.
        layoutManager.invalidateSpanAssignments();
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
