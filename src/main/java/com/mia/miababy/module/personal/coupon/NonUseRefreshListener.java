package com.mia.miababy.module.personal.coupon;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class NonUseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final NonUseCouponFragment fragment;

    NonUseRefreshListener(NonUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Start again from page 1 and allow load-more again. The callback clears the adapter when
        // page is 1; the answer to a later page still in flight is dropped.
        fragment.page = 1;
        fragment.listEmpty = false;
        fragment.loading = false;
        fragment.requestCoupons();
    }
}
