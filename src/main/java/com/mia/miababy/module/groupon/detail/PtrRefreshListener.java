/*
 * A pull-to-refresh listener that reloads the groupon detail activity through its static reload
 * method each time the user pulls to refresh.
 */
package com.mia.miababy.module.groupon.detail;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class PtrRefreshListener implements PullToRefreshBase.OnRefreshListener {

    private final GrouponDetailActivity activity;

    PtrRefreshListener(GrouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        GrouponDetailActivity.reload(activity);
    }
}
