/*
 * Turns a pull-to-refresh gesture into a reload of the play list from page 1 via lazyLoad; the API
 * listener's onStart later calls onRefreshComplete.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ActcuteMyPlayRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ActcuteMyPlayFragment fragment;

    ActcuteMyPlayRefreshListener(ActcuteMyPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.lazyLoad();
    }

}
