/*
 * Load-more hook for the expired list. It forwards each trigger to
 * HasExpiredCouponFragment.loadMore and makes no check of its own.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class HasExpiredLoadMoreListener implements OnLoadMoreListener {

    final HasExpiredCouponFragment fragment;

    HasExpiredLoadMoreListener(HasExpiredCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.loadMore();
    }
}
