/*
 * On pull-to-refresh, reloads the goods fragment from page 1, unless its loading flag shows that a
 * request is already running.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class MemberMiBeanGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final MemberMiBeanGoodsFragment fragment;

    MemberMiBeanGoodsRefreshListener(MemberMiBeanGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if(!this.fragment.loading) {
            this.fragment.loadPage(1);
        }
    }

}
