/*
 * Requests the next page when the list reaches its end, unless a response has marked the data
 * exhausted; loadPage itself drops the call while a request is running.
 */
package com.mia.miababy.module.toppick.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class BetaIndexLoadMoreListener implements OnLoadMoreListener {
    final BetaIndexActivity activity;

    BetaIndexLoadMoreListener(BetaIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.noMoreData) {
            this.activity.loadPage(this.activity.nextPage);
        }
    }
}
