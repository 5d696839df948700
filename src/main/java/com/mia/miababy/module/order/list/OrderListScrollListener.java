/*
 * Shows the fragment's notice header once the list has scrolled past its first row and hides it
 * while the first row is at the top. Scroll-state changes are ignored.
 */
package com.mia.miababy.module.order.list;

import android.view.View;
import android.widget.AbsListView;

final class OrderListScrollListener implements AbsListView.OnScrollListener {

    final ProductOrderListInfoFragment fragment;

    OrderListScrollListener(ProductOrderListInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem is 0 at the very top, so scrolling from item 0 to item 1 flips the
        // header from GONE to VISIBLE. The visibility is set again on every onScroll call.
        if (firstVisibleItem > 0) {
            fragment.noticeHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.noticeHeaderLayout.setVisibility(View.GONE);
        }
    }

}
