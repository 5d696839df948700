/*
 * Retry handler for the error view on the standard tips page.
 */
package com.mia.miababy.module.yuer.home;

import com.mia.commons.widget.PageLoadingView.OnErrorRefreshClickListener;

final class ErrorRefreshListener implements OnErrorRefreshClickListener {
    final GrowthCycleStandardActivity activity;

    ErrorRefreshListener(GrowthCycleStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        // Clearing both day bounds makes loadTips request from scratch. An empty firstDay also
        // makes StandardTipsCallback append the result rather than prepend it.
        this.activity.firstDay = this.activity.lastDay = "";
        this.activity.loadTips();
    }
}
