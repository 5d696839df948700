package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;

/**
 * Finishes a pending jump to fragment.lastPosition. Once a first scroll brings that item on
 * screen, a second scroll moves it to the top of the list.
 */
final class SNSHomeAgeScrollListener extends RecyclerView.OnScrollListener {

    final SNSHomeAgeFragment fragment;

    SNSHomeAgeScrollListener(SNSHomeAgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Runs only when scrolling has stopped. The pending flag is cleared first, so the
        // follow-up scroll does not start this again.
        if (this.fragment.scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.fragment.scrollPending = false;
            int firstVisibleItem = this.fragment.layoutManager.findFirstVisibleItemPositions(null)[0] ;
            // Child index of the target, counted from the first visible item of span 0. For
            // example, lastPosition 12 with first visible 9 gives child 3. Outside the child
            // range, the target is not on screen and nothing moves.
            int subItem = this.fragment.lastPosition - firstVisibleItem;
            // Bring the target item to the top once it is on screen
            if (subItem >= 0 && subItem < this.fragment.recyclerView.getRefreshableView().getChildCount()) {
                int top = this.fragment.recyclerView.getRefreshableView().getChildAt(subItem).getTop();
                this.fragment.recyclerView.getRefreshableView().smoothScrollBy(0, top);
            }
        }
    }


    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Same correction, applied on the first scroll event while pending and without animation.
        if (this.fragment.scrollPending) {
            this.fragment.scrollPending = false;
            int firstVisibleItem = this.fragment.layoutManager.findFirstVisibleItemPositions(null)[0] ;
            int subItem = this.fragment.lastPosition - firstVisibleItem;
            if (subItem >= 0 && subItem < this.fragment.recyclerView.getRefreshableView().getChildCount()) {
                int top = this.fragment.recyclerView.getRefreshableView().getChildAt(subItem).getTop();
                this.fragment.recyclerView.getRefreshableView().scrollBy(0, top);
            }
        }
    }
}
