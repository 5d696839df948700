/*
 * Passes the list's load-more event on to the activity's static loadMore method, holding nothing
 * but a reference to that activity.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SalesReturnAutoLoadMoreListener implements OnLoadMoreListener {
    final SalesReturnAutoListActivity activity;

    SalesReturnAutoLoadMoreListener(SalesReturnAutoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        SalesReturnAutoListActivity.loadMore(this.activity);
    }
}
