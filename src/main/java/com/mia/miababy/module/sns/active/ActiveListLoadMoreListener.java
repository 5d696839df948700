/*
 * Requests the next page of actives when the list asks for more. The activity's loading flag drops
 * duplicate calls.
 */
package com.mia.miababy.module.sns.active;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ActiveListLoadMoreListener implements OnLoadMoreListener {
    final ActiveListActivity activity;

    ActiveListLoadMoreListener(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.loadList();
    }
}
