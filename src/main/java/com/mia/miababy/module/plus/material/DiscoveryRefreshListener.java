package com.mia.miababy.module.plus.material;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class DiscoveryRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final PlusMaterialDiscoveryActivity activity;

    DiscoveryRefreshListener(PlusMaterialDiscoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Starts again from page 1 and clears the end-of-list flag before loading, so a pull works
        // again after the list had ended.
        this.activity.resetJumpParams();
        this.activity.noMoreData = false;
        this.activity.loadData();
    }
}
