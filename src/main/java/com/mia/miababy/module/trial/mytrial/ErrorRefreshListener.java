/*
 * Retries the trial list from page 1 when the error view's refresh is tapped, and ignores taps
 * while the fragment still has a request in flight.
 */
package com.mia.miababy.module.trial.mytrial;

import com.mia.commons.widget.PageLoadingView;

/**
 * 错误刷新重试
 */
final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final MyTrialListFragment fragment;
    ErrorRefreshListener(MyTrialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        if (!fragment.isLoading) {
            fragment.pageIndex = 1;
            fragment.requestTrialList();
        }
    }
}
