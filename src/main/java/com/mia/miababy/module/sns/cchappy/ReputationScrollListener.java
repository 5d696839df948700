/*
 * When the scroll state changes, saves the current tab's first visible row and its top offset, and
 * starts loading the next page near the end of the list. It also forwards every scroll to the
 * fragment's dataListener.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReputationScrollListener extends RecyclerView.OnScrollListener {

    final ClearHappyReputationFragment fragment;

    ReputationScrollListener(ClearHappyReputationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (this.fragment.dataListener != null) {
            RecyclerScrollListener listener = this.fragment.dataListener;
        }
        // Needs a state for the current tab and a laid-out first visible row. The saved top is
        // negative when that row is partly scrolled off.
        ProductTabState state = this.fragment.tabStates.get(this.fragment.currentTab);
        state.firstVisiblePosition = this.fragment.layoutManager.findFirstVisibleItemPosition();
        View view = this.fragment.layoutManager.findViewByPosition(state.firstVisiblePosition);
        state.scrollOffset = view.getTop();
        // Loads more when four or fewer rows remain past the last visible one, e.g. 20 rows with
        // the last visible at 16, unless noMore is set.
        if ((recyclerView.getAdapter().getItemCount() - this.fragment.layoutManager.findLastVisibleItemPosition() <= 4) && !state.noMore) {
            this.fragment.loadTab(this.fragment.currentTab, state.nextPage);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.fragment.dataListener != null) {
            this.fragment.dataListener.onListScrolled(recyclerView);
        }
    }
}
