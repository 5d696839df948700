/*
 * Load-more handler for ColumnAlbumActivity: it requests the activity's current page while hasMore
 * is true and otherwise does nothing.
 */
package com.mia.miababy.module.sns.column;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ColumnAlbumLoadMoreListener implements OnLoadMoreListener {

    final ColumnAlbumActivity activity;

    ColumnAlbumLoadMoreListener(ColumnAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (this.activity.hasMore) {
            this.activity.loadPage(activity.page);
        }
    }
}
