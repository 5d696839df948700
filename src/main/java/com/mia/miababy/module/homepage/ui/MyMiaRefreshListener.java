/*
 * Handles pull-to-refresh: it resets recommendation paging to page 1 with more products allowed,
 * then reloads everything, including the user, through refreshAll(true).
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class MyMiaRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final MyMiaFragment fragment;

    MyMiaRefreshListener(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        fragment.dataLoader.recommendPage = 1;
        fragment.dataLoader.noMoreProducts = false;
        fragment.refreshAll(true);
    }
}
