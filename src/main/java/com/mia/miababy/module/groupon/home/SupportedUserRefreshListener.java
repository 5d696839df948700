package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the supported-user list.
 */
final class SupportedUserRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final GrouponSupportedUserListActivity activity;

    SupportedUserRefreshListener(GrouponSupportedUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        // The page is reset before loadSupportedUsers, so the load asks for page 1.
        this.activity.page = 1;
        activity.loadSupportedUsers();
    }
}
