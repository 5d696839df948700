/*
 * Requests the next recommendation page when the list nears its end.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    private final ToppickProductDetailActivity activity;

    LoadMoreListener(ToppickProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // recommendEnd is set by RecommendCallback once a page comes back empty.
        if (!this.activity.recommendEnd) {
            this.activity.loadRecommend();
        }
    }
}
