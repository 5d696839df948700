/*
 * On pull to refresh, resets ActiveListActivity to page 1 and reloads. The callback clears the old
 * rows when that page arrives.
 */
package com.mia.miababy.module.sns.active;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ActiveListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ActiveListActivity activity;

    ActiveListRefreshListener(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.page = 1;
        activity.loadList();
    }
}
