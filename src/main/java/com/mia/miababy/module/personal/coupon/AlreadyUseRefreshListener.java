package com.mia.miababy.module.personal.coupon;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

/**
 * Pull-to-refresh for the used list. It resets the page number and empty flag through the
 * fragment's static helpers, then reloads.
 */
final class AlreadyUseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AlreadyUseCouponFragment fragment;

    AlreadyUseRefreshListener(AlreadyUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        AlreadyUseCouponFragment.resetPageNo(fragment);
        AlreadyUseCouponFragment.resetListEmpty(fragment);
        fragment.loadCoupons();
    }
}
