/*
 * Scroll listener for the card detail list. It keeps the floating media layout in place when the
 * subject has a video, and shows or hides the input container by scroll direction. It also asks
 * for more comments when the list stops at its last row. onScroll writes the last visible position
 * into sourceType, and onScrollStateChanged later compares it with the adapter count. Direction
 * state carries across calls in lastFirstVisible, lastTop and scrollingUp.
 */
package com.mia.miababy.module.sns.detail;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.mia.commons.ui.DensityUtil;

public final class CardDetailsScrollListener implements AbsListView.OnScrollListener {
    final CardDetailsActivity activity;
    /**
     * First visible position seen at the previous onScroll, used to detect row changes.
     */
    private int lastFirstVisible;
    /**
     * Screen y of the first child at the previous onScroll, used when the first row is unchanged.
     */
    private int lastTop;
    /**
     * The last direction reported through toggleInputContainer. Only changes are reported.
     */
    private boolean scrollingUp;

    public CardDetailsScrollListener(CardDetailsActivity cardDetailsActivity) {
        this.activity = cardDetailsActivity;
        this.lastFirstVisible = 0;
        this.lastTop = 0;
        this.scrollingUp = false;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // sourceType is first plus visible minus 1 when a footer exists, minus 2 otherwise. For
        // example, first 3, visible 5 and no footer gives 6.
        if (this.activity.chatListView.getFooterViewsCount() > 0) {
            this.activity.sourceType = (firstVisibleItem + visibleItemCount) - 1;
        } else {
            this.activity.sourceType = (firstVisibleItem + visibleItemCount) - 2;
        }
        // Only a subject with a non-blank video URL moves the media layout.
        if (!(this.activity.subject == null || this.activity.subject.video_info == null || this.activity.subject.video_info.video_url == null || this.activity.subject.video_info.video_url.trim().isEmpty())) {
            int[] xy = new int[2];
            this.activity.videoViewLocation.getLocationOnScreen(xy);
            // isLoadingFlag turns true once the video anchor's screen y is at or above the
            // header's bottom, which is the header height plus the status bar.
            this.activity.isLoadingFlag = xy[1] <= this.activity.mHeader.getHeight() + DensityUtil.getStatusBarHeight();
            if (this.activity.isLoadingFlag) {
                // Outside full screen, the media layout is pinned below the header. Its top margin
                // is set to the header's measured height, which is kept in lastRequestIndex.
                if (!this.activity.videoView.isFullScreenState()) {
                    this.activity.lastRequestIndex = this.activity.mHeader.getMeasuredHeight();
                    RelativeLayout.LayoutParams mediaLayoutParams = (RelativeLayout.LayoutParams) this.activity.mediaLayout.getLayoutParams();
                    mediaLayoutParams.topMargin = this.activity.lastRequestIndex;
                    this.activity.mediaLayout.setLayoutParams(mediaLayoutParams);
                }
            } else {
                // While the anchor is still below the header, the activity places the media layout
                // itself.
                CardDetailsActivity.updateMediaLayoutPosition(this.activity);
            }
        }
        if (this.activity.chatListView.getChildCount() > 0) {
            View view = this.activity.chatListView.getChildAt(0);
            int[] childXy = new int[2];
            view.getLocationOnScreen(childXy);
            // Direction from the first visible position, or from the first child's top when it is unchanged
            boolean scrollUp;
            if (firstVisibleItem != this.lastFirstVisible) {
                if (firstVisibleItem > this.lastFirstVisible) {
                    Log.e("--->", "向上滑动");
                    scrollUp = true;
                } else {
                    Log.e("--->", "向下滑动");
                    scrollUp = false;
                }
                this.lastFirstVisible = firstVisibleItem;
            } else if (this.lastTop > childXy[1]) {
                scrollUp = true;
            } else if (this.lastTop < childXy[1]) {
                scrollUp = false;
            } else {
                // No movement keeps the stored direction, so no toggle follows.
                scrollUp = this.scrollingUp;
            }
            // lastTop is updated before the isScrollingToBottom check, so the next call compares
            // against this position in both branches.
            this.lastTop = childXy[1];
            // While isScrollingToBottom is set, resetScrollingToBottom runs instead, and no direction is
            // reported.
            if (this.activity.isScrollingToBottom) {
                CardDetailsActivity.resetScrollingToBottom(this.activity);
            } else {
                View lastChild = this.activity.chatListView.getChildAt(this.activity.chatListView.getChildCount() - 1);
                // At the very bottom, scrollingUp is cleared before the comparison. A downward
                // scroll there then changes nothing, and an upward one calls toggleInputContainer
                // with true.
                if (lastChild != null && this.activity.chatListView.getBottom() == lastChild.getBottom()) {
                    this.scrollingUp = false;
                    Log.e("..." + this.activity.chatListView.getBottom(), "..." + lastChild.getBottom());
                    Log.e("....", "listview scroll to bottom");
                }
                if (this.scrollingUp != scrollUp) {
                    this.scrollingUp = scrollUp;
                    CardDetailsActivity.toggleInputContainer(this.activity, this.scrollingUp);
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // More comments load only when four conditions hold: the list is idle (state 0), comments
        // are not pending, an adapter exists, and sourceType equals the adapter's last index.
        if (!(this.activity.cardAdapter == null || this.activity.isCommentPending || this.activity.sourceType != this.activity.cardAdapter.getCount() - 1 || scrollState != 0)) {
            CardDetailsActivity.loadMoreComments(this.activity);
        }
        switch (scrollState) {
            case 0:
                // Coming to rest after an upward scroll resets the direction and calls
                // toggleInputContainer with false.
                if (this.scrollingUp) {
                    Log.e("--->", "....idle");
                    this.scrollingUp = false;
                    CardDetailsActivity.toggleInputContainer(this.activity, this.scrollingUp);
                }
            default:
        }
    }
}
