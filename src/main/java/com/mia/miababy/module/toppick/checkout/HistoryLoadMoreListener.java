/*
 * Loads the current history page whenever the list asks for more, unless an earlier empty response
 * has already marked the end.
 */
package com.mia.miababy.module.toppick.checkout;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HistoryLoadMoreListener implements OnLoadMoreListener {
    private final FactoryCheckoutHistoryActivity activity;

    HistoryLoadMoreListener(FactoryCheckoutHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.noMoreData) {
            this.activity.loadPage(this.activity.page);
        }
    }
}
