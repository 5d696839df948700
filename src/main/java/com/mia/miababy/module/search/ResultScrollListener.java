/*
 * Drives paging and the collapsible search bar for the result list. On any scroll-state change, it
 * loads more products when four or fewer items lie beyond the last visible one and noMoreData is
 * false. onScrolled shows the scroll-to-top button past item 4. It then handles two cases:
 * scrolling against the filter state, or adding dy into scrollState and toggling the bar once the
 * total passes a threshold. scrollState is shared with ResultAnimatorListener, which resets it.
 */
package com.mia.miababy.module.search;

import android.annotation.TargetApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 结果滚动
 */
final class ResultScrollListener extends RecyclerView.OnScrollListener {
    final ProductSearchResultActivity activity;

    ResultScrollListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Example: 40 items with the last visible at 36 gives 4, so requestProducts is called.
        // This runs on every state change, so it can fire again at the same position.
        if (recyclerView.getAdapter().getItemCount() - this.activity.layoutManager.findLastVisibleItemPosition() <= 4 && !this.activity.noMoreData) {
            this.activity.requestProducts();
        }
    }

    @Override
    @TargetApi(11)
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.activity.scrollToTopView.setVisibility(this.activity.layoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
        // && binds tighter than ||. This branch covers a positive dy while the filter shows, or a
        // negative dy while it is hidden.
        if (this.activity.isFilterShowing && dy > 0 || !this.activity.isFilterShowing && dy < 0) {
            // Only applies when the top image shows, the filter is hidden and item 0 is the first
            // visible item.
            if (this.activity.topImage.isShown() && !this.activity.isFilterShowing && this.activity.layoutManager.findFirstVisibleItemPosition() == 0) {
                int diff;
                if (!this.activity.searchBarAnimator.isRunning() && this.activity.searchBarLayout.getTranslationY() != 0.0f) {
                    diff = recyclerView.getChildAt(0).getTop();
                    // Example: selection bar 50, search view 100, property buttons 50 and the
                    // extra 30 give fullHeight 230. A first child top of 500 with a 200-pixel
                    // image then sets the translation to 70.
                    int fullHeight = this.activity.selectionBar.getHeight() + this.activity.searchView.getHeight() + this.activity.propertyView.getBtnLayoutHeight() + 30;
                    if (diff >= fullHeight) {
                        this.activity.searchBarLayout.setTranslationY(diff - this.activity.topImage.getHeight() - fullHeight);
                    }
                } else {
                    // Otherwise the bar is still animating or not displaced, so it is marked as
                    // scrolled down and toggled with false.
                    ProductSearchResultActivity.markScrolledDown(this.activity);
                    ProductSearchResultActivity.toggleSearchBar(this.activity,false);
                }
            }
            this.activity.scrollState = 0;
        } else {
            this.activity.scrollState += dy;
            int height;
            int searchBarHeight = this.activity.selectionBar.isShown() ? this.activity.selectionBar.getHeight() : 0;
            if (this.activity.searchView.isShown()) {
                height = this.activity.searchView.getHeight();
            } else {
                height = 0;
            }
            // Holds only the visible search view and selection bar heights; the top image is added
            // below depending on direction.
            this.activity.searchBarHeightOffset = height + searchBarHeight;
            // Example: search view 100, selection bar 50 and top image 200 give a threshold of 150
            // + 100 = 250.
            height = this.activity.searchBarHeightOffset + (this.activity.topImage.isShown() ? this.activity.topImage.getHeight() / 2 : 0);
            if (this.activity.scrollState > height) {
                if (this.activity.topImage.isShown()) {
                    // With the numbers above, a scrollState over 250 raises the offset to 350
                    // before toggling with true.
                    this.activity.searchBarHeightOffset += this.activity.topImage.getHeight();
                }
                ProductSearchResultActivity.toggleSearchBar(this.activity, true);
            } else if (this.activity.scrollState < (-height)) {
                if (this.activity.topImage.isShown()) {
                    // This replaces the offset with the image height (200 in the example) rather
                    // than adding it.
                    this.activity.searchBarHeightOffset = this.activity.topImage.getHeight();
                }
                ProductSearchResultActivity.toggleSearchBar(this.activity,false);
            }
        }
    }
}
