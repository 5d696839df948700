/*
 * Scroll listener for the unused list. Each scroll-state change reads the first visible position
 * and passes it to onScroll with visible and total counts of 0. onScroll's body is empty, so
 * neither event changes any state.
 */
package com.mia.miababy.module.personal.coupon;

import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class NonUseScrollListener extends SimpleOnScrollListener {

    final NonUseCouponFragment fragment;

    NonUseScrollListener(NonUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        int firstVisibleItem = view.getFirstVisiblePosition();
        int visibleItemCount = 0;
        int totalItemCount = 0;
        onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
