/*
 * Pull-to-refresh on the suit detail list reloads the suit info, whose callback rebuilds dataList
 * and then requests recommendation page 1 again.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class KidClothesSuitRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final KidClothesSuitDetailActivity activity;

    KidClothesSuitRefreshListener(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.loadSuitInfo();
    }
}
