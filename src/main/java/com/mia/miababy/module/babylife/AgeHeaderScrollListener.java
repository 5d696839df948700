/*
 * Drives the timeline's title bar and sticky age label from scrolling, and loads more pages near
 * the end of the list. Attach and detach events keep two lists in step: attached age headers, with
 * the topmost first, and texts of headers that left at the top, with the latest first. onScrolled
 * sums dy against a threshold measured once. Past the threshold it gives the title bar its
 * background and shows the title and sticky label. The sticky label takes the text of whichever
 * header most recently reached the title bar.
 */
package com.mia.miababy.module.babylife;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.exp.R;

import java.util.ArrayList;

final class AgeHeaderScrollListener extends RecyclerView.OnScrollListener implements RecyclerView.OnChildAttachStateChangeListener {
    final BabyLifeActivity activity;
    /**
     * Sum of every dy since the listener was created, so it tracks the offset from the list's
     * starting position.
     */
    int totalScrollY;
    /**
     * A value of -1 means not yet measured; onScrolled fills it in on the first scroll.
     */
    int scrollThreshold;
    /**
     * Index 0 is meant to be the highest header on screen. A header attaching above it goes to the
     * front; any other header is appended.
     */
    ArrayList<BabyLifeAgeHeaderView> attachedHeaders;
    /**
     * Used as a stack: the newest text is inserted at index 0 and read from there.
     */
    ArrayList<CharSequence> detachedAgeTexts;

    AgeHeaderScrollListener(BabyLifeActivity activity) {
        super();
        this.totalScrollY = 0;
        this.scrollThreshold = -1;
        this.attachedHeaders = new ArrayList<BabyLifeAgeHeaderView>();
        this.detachedAgeTexts = new ArrayList<CharSequence>();
        this.activity = activity;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        if((view instanceof BabyLifeAgeHeaderView)) {
            if(this.attachedHeaders.isEmpty()) {
                this.detachedAgeTexts.remove(((BabyLifeAgeHeaderView) view).getAgeText());
                this.attachedHeaders.add(((BabyLifeAgeHeaderView)view));
            }
            else if(this.activity.recyclerView.getChildLayoutPosition(view) < this.activity.recyclerView.getChildLayoutPosition(this.attachedHeaders.get(0))) {
                this.detachedAgeTexts.remove(((BabyLifeAgeHeaderView)view).getAgeText());
                this.attachedHeaders.add(0, ((BabyLifeAgeHeaderView)view));
            }
            else {
                // A header below the first one was not on the stack, so nothing is removed.
                this.attachedHeaders.add(((BabyLifeAgeHeaderView)view));
            }
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        if((view instanceof BabyLifeAgeHeaderView)) {
            this.attachedHeaders.remove(view);
            // Only headers whose position is before the last visible item count as leaving at the
            // top. A header leaving at the bottom is not recorded.
            if(this.activity.recyclerView.getChildLayoutPosition(view) < this.activity.layoutManager.findLastVisibleItemPosition()) {
                this.detachedAgeTexts.add(0, ((BabyLifeAgeHeaderView)view).getAgeText());
            }
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        // Load the next page when close to the end of the list
        if(view.getAdapter().getItemCount() - this.activity.layoutManager.findLastVisibleItemPosition() <= 4) {
            if(!this.activity.noMoreData) {
                this.activity.loadTimeline();
            }
            else {
                return;
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        if(this.scrollThreshold == -1) {
            // Measured from whatever child is first at that moment. For example, a 600 px child
            // under a 150 px title bar gives 450.
            this.scrollThreshold = view.getChildAt(0).getHeight() - this.activity.header.getMeasuredHeight();
        }

        this.totalScrollY += dy;
        if(this.totalScrollY >= this.scrollThreshold) {
            this.activity.header.setBackgroundResource(R.drawable.baby_status_bar_bg);
            this.activity.titleView.setVisibility(View.VISIBLE);
        }
        else {
            this.activity.header.setBackgroundColor(16777215);
            this.activity.titleView.setVisibility(View.GONE);
        }

        int visibility = this.totalScrollY >= this.scrollThreshold ? View.VISIBLE : View.GONE;
        this.activity.stickyAgeHeader.setVisibility(visibility);
        // The sticky header shows the age of the topmost header that reached the title bar
        if(!this.attachedHeaders.isEmpty()) {
            // The header counts as reached once its top is at or above the title bar's bottom
            // edge. If it has not reached it, the latest header that left at the top is shown
            // instead. If both lists are empty, the label keeps its text.
            if(this.attachedHeaders.get(0).getTop() <= this.activity.header.getHeight()) {
                this.activity.stickyAgeHeader.setAgeText(((String)this.attachedHeaders.get(0).getAgeText()));
            }
            else if(!this.detachedAgeTexts.isEmpty()) {
                this.activity.stickyAgeHeader.setAgeText(((String)this.detachedAgeTexts.get(0)));
            }
        }
    }
}
