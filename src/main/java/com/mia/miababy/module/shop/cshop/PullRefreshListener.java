/*
 * Pull-to-refresh handler that answers each refresh gesture by calling loadData on the
 * ShopMainActivity it holds; it keeps no state of its own.
 */
package com.mia.miababy.module.shop.cshop;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener{
    final ShopMainActivity activity;

    PullRefreshListener(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.loadData();
    }
}
