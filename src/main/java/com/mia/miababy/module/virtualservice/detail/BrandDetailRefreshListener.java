/*
 * A pull-to-refresh on the brand detail list reloads the detail by calling loadBrandDetail on the
 * activity.
 */
package com.mia.miababy.module.virtualservice.detail;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class BrandDetailRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ServiceBrandDetailActivity activity;

    BrandDetailRefreshListener(ServiceBrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        this.activity.loadBrandDetail();
    }
}
