/*
 * Requests the activity's next fans page, with its current sort, when load more fires, unless the
 * last response came back empty.
 */
package com.mia.miababy.module.plus.manager;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class FansLoadMoreListener implements OnLoadMoreListener {

    final FansListActivity activity;

    FansLoadMoreListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!activity.noMoreData) {
            activity.loadFansList(activity.nextPage, activity.sort);
        }
    }
}
