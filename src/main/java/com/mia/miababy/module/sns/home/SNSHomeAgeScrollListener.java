package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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
            // The target's view is looked up by its adapter position. Without one, the target is
            // not on screen and nothing moves.
            View target = this.fragment.layoutManager.findViewByPosition(this.fragment.lastPosition);
            // Bring the target item to the top once it is on screen
            if (target != null) {
                int top = target.getTop();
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
            View target = this.fragment.layoutManager.findViewByPosition(this.fragment.lastPosition);
            if (target != null) {
                int top = target.getTop();
                this.fragment.recyclerView.getRefreshableView().scrollBy(0, top);
            }
        }
    }
}
