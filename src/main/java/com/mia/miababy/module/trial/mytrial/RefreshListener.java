/*
 * Reloads the list from page 1 on pull-to-refresh unless a request is already running. Because
 * pageIndex is 1, the callback then replaces trialItems.
 */
package com.mia.miababy.module.trial.mytrial;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * 刷新监听
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MyTrialListFragment fragment;

    RefreshListener(MyTrialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        if (!fragment.isLoading) {
            fragment.pageIndex = 1;
            fragment.requestTrialList();
        }
    }
}
