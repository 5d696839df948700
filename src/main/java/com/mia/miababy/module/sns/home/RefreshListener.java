/*
 * Sends a pull-to-refresh gesture on the home list to SNSHomeAgeFragment.reload.
 */
package com.mia.miababy.module.sns.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    private final SNSHomeAgeFragment fragment;

    RefreshListener(SNSHomeAgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        fragment.reload();
    }
}
