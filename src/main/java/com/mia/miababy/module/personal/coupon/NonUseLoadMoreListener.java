/*
 * Load-more hook for the unused list. It asks for the next page unless the last reply was empty,
 * and requestCoupons drops the call while loading is true.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class NonUseLoadMoreListener implements OnLoadMoreListener {

    final NonUseCouponFragment fragment;

    NonUseLoadMoreListener(NonUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.listEmpty) {
            fragment.requestCoupons();
        }
    }
}
