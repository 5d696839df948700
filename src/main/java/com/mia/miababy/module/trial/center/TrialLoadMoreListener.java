/*
 * Requests the next page when the list asks for more, unless the last response came back empty.
 * loadTrialList itself ignores the call while a request runs.
 */
package com.mia.miababy.module.trial.center;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class TrialLoadMoreListener implements OnLoadMoreListener {
    private final TrialCenterActivity activity;

    TrialLoadMoreListener(TrialCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!activity.noMoreData) {
            activity.loadTrialList();
        }
    }
}
