/*
 * Forwards a pull-to-refresh gesture to the fragment's refresh method; the refresh view argument
 * is not used.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    private final SNSDiscussListFragment fragment;

    ListRefreshListener(SNSDiscussListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.refresh();
    }
}
