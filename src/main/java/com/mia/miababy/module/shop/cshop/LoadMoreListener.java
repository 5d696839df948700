package com.mia.miababy.module.shop.cshop;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Requests the next page of the list being shown, but only while its item count is below the
 * server's total.
 */
final class LoadMoreListener implements OnLoadMoreListener {
    final ShopMainActivity activity;

    LoadMoreListener(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if ("sales".equals(activity.adapter.getSortType())) {
            // salesTotal holds the total from the last response, so no request is made once
            // all items are in.
            if (activity.salesTotal > activity.salesItems.size()) {
                activity.loadPage(activity.salesPage, "sales");
            }
        } else if ("date".equals(activity.adapter.getSortType())) {
            if (activity.dateTotal > activity.dateItems.size()) {
                activity.loadPage(activity.datePage, "date");
            }
        }
    }
}
