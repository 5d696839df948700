/*
 * Pull-to-refresh hook for GrouponOperationColumnActivity: each pull calls the activity's loadData
 * to reload its content.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class OperationColumnRefreshListener implements PullToRefreshBase.OnRefreshListener{

    final GrouponOperationColumnActivity activity;

    OperationColumnRefreshListener(GrouponOperationColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.loadData();
    }
}
