package com.mia.miababy.module.groupon.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Load-more handler for the supported-user list.
 */
final class SupportedUserLoadMoreListener implements OnLoadMoreListener {
    final GrouponSupportedUserListActivity activity;

    SupportedUserLoadMoreListener(GrouponSupportedUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // After an empty page nothing more is asked for until a refresh.
        if (!this.activity.endReached) {
            this.activity.page++;
            this.activity.loadSupportedUsers();
        }
    }
}
