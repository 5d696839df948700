/*
 * Pull-to-refresh handler for ColumnAlbumActivity: it resets page to 1 and requests that page, so
 * the callback rebuilds the list rather than appending to it.
 */
package com.mia.miababy.module.sns.column;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ColumnAlbumRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ColumnAlbumActivity activity;

    ColumnAlbumRefreshListener(ColumnAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.page = 1;
        this.activity.loadPage(activity.page);
    }
}
