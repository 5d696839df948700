/*
 * Makes the subject grid reassign its columns whenever the scroll state changes, because the
 * layout manager's own gap handling is turned off.
 */
package com.mia.miababy.module.sns.active;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

final class ActiveInfoScrollListener extends RecyclerView.OnScrollListener {
    final ActiveInfoFragment fragment;

    ActiveInfoScrollListener(ActiveInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
    }
}
