/*
 * Watches the user result list's scrolling, and as soon as the user starts dragging it, calls the
 * search activity's clearSearchText.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;

final class UserFilterScrollListener extends RecyclerView.OnScrollListener {
    final MYGroupUserFilterFragment fragment;

    UserFilterScrollListener(MYGroupUserFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires the fragment to be hosted in MYGroupSearchActivity.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ((MYGroupSearchActivity) this.fragment.getActivity()).clearSearchText();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scroll movement only passes through to the base class; just the start of a drag triggers
        // an action.
        super.onScrolled(recyclerView, dx, dy);
    }
}
