package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Loads the next recommendation page when the list scrolls to its end.
 */
final class KidClothesSuitLoadMoreListener implements OnLoadMoreListener {
    final KidClothesSuitDetailActivity activity;

    KidClothesSuitLoadMoreListener(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // noMoreData is true once a page came back empty, so loading stops after the first empty
        // page.
        if (!this.activity.noMoreData) {
            this.activity.loadRecommendPage(this.activity.page);
        }

    }
}
