/*
 * Tracks how far the product list has scrolled and, from that, toggles the activity's
 * scroll-to-top button, search bar and loading-view padding. Each onScroll first estimates an
 * offset only to decide the scroll direction. It then records the first visible row's height and
 * top in a sparse array keyed by position. Finally it sums the recorded heights of all earlier
 * rows and subtracts the first row's top to get scrolledDownDistance, which it compares with the
 * bar height.
 */
package com.mia.miababy.module.search;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class ProductListScrollListener extends SimpleOnScrollListener {
    final SearchActivityProductListResultActivity activity;
    /**
     * Maps adapter position to its ItemHeightInfo; a row's entry changes only while that row is
     * the first visible one.
     */
    private SparseArray itemHeights;
    private int firstVisibleItem;
    private int lastScrollY;
    private boolean scrolledDown;

    ProductListScrollListener(SearchActivityProductListResultActivity activity) {
        super();
        this.activity = activity;
        this.itemHeights = new SparseArray(0);
        this.firstVisibleItem = 0;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int diff;
        // The button appears once firstVisibleItem is 5 or more, and it is hidden for positions 0
        // to 4.
        if (firstVisibleItem > 4) {
            this.activity.scrollToTop.setVisibility(View.VISIBLE);
        }else{
            this.activity.scrollToTop.setVisibility(View.GONE);
        }

        View c = view.getChildAt(0);
        if (c == null) {
            diff = 0;
        }else{
            // This rough offset assumes every row is as tall as the first child: with height 300,
            // first position 2 and top -50, diff is 50 + 600 = 650.
            diff = -c.getTop() + (c.getHeight() * view.getFirstVisiblePosition());
        }

        // Equal offsets count as scrolling down, so a callback with no movement keeps the down
        // state.
        this.scrolledDown = diff >= this.lastScrollY;
        this.lastScrollY = diff;
        this.firstVisibleItem = firstVisibleItem;

        View firstVisibleChild = view.getChildAt(0);
        if (firstVisibleChild != null) {
            ItemHeightInfo info = (ItemHeightInfo)this.itemHeights.get(firstVisibleItem);
            if (info == null) {
                info = new ItemHeightInfo(this);
            }
            info.height = firstVisibleChild.getHeight();
            info.top = firstVisibleChild.getTop();
            // The append call replaces the value when the key already exists, so each position
            // keeps one entry.
            this.itemHeights.append(firstVisibleItem, info);
        }

        int scrolledDownDistance = 0;
        int i = 0;
        // Rows that were never first visible add 0, so a fast jump past them makes the distance
        // too small.
        while (i < this.firstVisibleItem) {
            ItemHeightInfo rowInfo = (ItemHeightInfo)this.itemHeights.get(i);
            if (rowInfo != null) {
                scrolledDownDistance += rowInfo.height;
            }
            ++i;
        }

        ItemHeightInfo firstItemInfo = (ItemHeightInfo)this.itemHeights.get(this.firstVisibleItem);
        if (firstItemInfo == null) {
            firstItemInfo = new ItemHeightInfo(this);
        }

        // For example, rows 0 and 1 recorded at 200 each, with row 2 first visible at top -30,
        // give 400 - (-30) = 430.
        scrolledDownDistance -= firstItemInfo.top;
        // While pull-to-refresh is running with a positive distance, this blocks the
        // showSearchBar(true) branch below.
        boolean isOverScrolled = this.activity.listView.isRefreshing() && scrolledDownDistance > 0;
        // Recomputed on every scroll. ActivityProductListAnimatorListener reads this value.
        this.activity.searchBarHeight = this.activity.selectionBar.getHeight() + this.activity.propertyView.getHeight();
        // The larger top padding applies only while scrolling down, with the tip view at top 0 and
        // the empty view visible.
        if (this.scrolledDown && this.activity.tipView != null && this.activity.tipView.getTop() == 0 && this.activity.pageLoadingView.getEmptyView().getVisibility() == View.VISIBLE) {
            this.activity.pageLoadingView.setPadding(0, (int) this.activity.getResources().getDimension(R.dimen.px274), 0, 0);
            this.activity.tipView.setPadding((int) this.activity.getResources().getDimension(R.dimen.px20), (int) this.activity.getResources().getDimension(R.dimen.px22), 0, (int) this.activity.getResources().getDimension(R.dimen.px20));
        }

        // Scrolling down past the bar height calls showSearchBar(true), and scrolling up within
        // it calls showSearchBar(false). A distance exactly equal to the bar height does
        // neither.
        if (scrolledDownDistance > this.activity.searchBarHeight && this.scrolledDown) {
            if (!isOverScrolled) {
                SearchActivityProductListResultActivity.showSearchBar(this.activity, true);
                this.activity.pageLoadingView.setPadding(0, 0, 0, 0);
                if (this.activity.tipView != null) {
                    this.activity.tipView.setPadding((int) this.activity.getResources().getDimension(R.dimen.px20), (int) this.activity.getResources().getDimension(R.dimen.px296), 0, (int) this.activity.getResources().getDimension(R.dimen.px20));
                }
            }

        }else if (scrolledDownDistance < this.activity.searchBarHeight && !this.scrolledDown) {
            SearchActivityProductListResultActivity.showSearchBar(this.activity, false);
        }

    }
}
