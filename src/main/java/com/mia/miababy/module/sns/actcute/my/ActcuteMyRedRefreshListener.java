/*
 * Reloads the income list and its total from offset 0 on pull-to-refresh via lazyLoad; the API
 * listener's onStart ends the refresh.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ActcuteMyRedRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ActcuteMyRedFragment fragment;

    ActcuteMyRedRefreshListener(ActcuteMyRedFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.lazyLoad();
    }

}
