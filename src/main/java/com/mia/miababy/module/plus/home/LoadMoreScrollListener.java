/*
 * Requests the next page of a PlusTopListFragment when scrolling leaves only a few items below the
 * last visible one.
 */
package com.mia.miababy.module.plus.home;

import android.support.v7.widget.RecyclerView;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final PlusTopListFragment fragment;

    LoadMoreScrollListener(PlusTopListFragment plusTopListFragment) { this.fragment = plusTopListFragment; }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // For example, 20 items with position 16 last visible leaves 4, so loadData runs unless
        // the fragment's loaded flag marks the list finished.
        if (recyclerView.getAdapter().getItemCount() - this.fragment.layoutManager.findLastVisibleItemPosition() <= 4 && !this.fragment.loaded) {
            this.fragment.loadData();
        }
    }
}
