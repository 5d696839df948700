package com.mia.miababy.module.personal.coupon;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pull-to-refresh for the used list. It resets the fragment's page number, empty flag and
 * requesting flag, then reloads; the answer to a later page still in flight is dropped.
 */
final class AlreadyUseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AlreadyUseCouponFragment fragment;

    AlreadyUseRefreshListener(AlreadyUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageNo = 1;
        fragment.listEmpty = false;
        fragment.requesting = false;
        fragment.loadCoupons();
    }
}
