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
        // resetPage runs before loadSupportedUsers, so the load sees the reset page state.
        GrouponSupportedUserListActivity.resetPage(this.activity);
        activity.loadSupportedUsers();
    }
}
