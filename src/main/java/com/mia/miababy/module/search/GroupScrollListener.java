/*
 * Watches the fragment's staggered list as it scrolls, showing or hiding the scroll-to-top button
 * and expanding the host activity's app bar once a scroll to the top has finished.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GroupScrollListener extends RecyclerView.OnScrollListener {
    final HomeSearchGroupFragment fragment;

    GroupScrollListener(HomeSearchGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Expands the app bar only when the scroll was started as a scroll-to-top, has come to
        // rest, and the first span shows position 0; the flag is then cleared so this happens
        // once.
        if(this.fragment.layoutManager.findFirstVisibleItemPositions(null)[0] == 0 && newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.scrollingToTop) {
            this.fragment.scrollingToTop = false;
            if(this.fragment.getActivity() instanceof HomeSearchProductActivity){
                ((HomeSearchProductActivity)this.fragment.getActivity()).expandAppBar();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.layoutManager.invalidateSpanAssignments();
        // Uses the last visible position in the first span. For example, 4 hides the button and 5
        // shows it.
        int showIconOffeset = this.fragment.layoutManager.findLastVisibleItemPositions(null)[0];

        this.fragment.scrollToTopView.setVisibility(showIconOffeset <= 4 ? View.GONE : View.VISIBLE);

    }
}
