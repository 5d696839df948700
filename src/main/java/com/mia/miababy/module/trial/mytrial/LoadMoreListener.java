/*
 * Requests the next page of the trial list on load-more, unless the last response marked the list
 * as exhausted.
 */
package com.mia.miababy.module.trial.mytrial;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * 加载更多
 */
final class LoadMoreListener implements OnLoadMoreListener {
    final MyTrialListFragment fragment;

    LoadMoreListener(MyTrialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.isEnd) {
            fragment.requestTrialList();
        }
    }
}
