/*
 * Pull-to-refresh hook that reloads the coupon list from page 1; the page-1 callback then clears
 * the old coupons.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final FreeCouponListActivity activity;

    CouponRefreshListener(final FreeCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(final PullToRefreshBase refreshView) {
        this.activity.loadCoupons(1);
    }
}
