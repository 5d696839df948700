package com.mia.miababy.module.plus.material;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class DiscoveryLoadMoreListener implements OnLoadMoreListener {
    final PlusMaterialDiscoveryActivity activity;

    DiscoveryLoadMoreListener(PlusMaterialDiscoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // noMoreData is set after an empty page. No more pages are requested until a refresh clears
        // it.
        if (!this.activity.noMoreData) {
            this.activity.loadData();
        }
    }
}
