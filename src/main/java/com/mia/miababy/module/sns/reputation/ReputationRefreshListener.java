/*
 * Handles pull-to-refresh by resetting the fragment to page 1 and reloading. The old rows are
 * replaced when page 1 returns, and loadData drops the call if a request is still running.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ReputationRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ReputationListFragment fragment;

    ReputationRefreshListener(ReputationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.page = 1;
        this.fragment.loadData();
    }

}
