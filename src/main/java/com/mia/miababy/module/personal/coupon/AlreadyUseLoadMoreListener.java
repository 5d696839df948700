/*
 * Load-more hook for the used list. It forwards each load-more trigger to
 * AlreadyUseCouponFragment.loadMore and makes no check of its own.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class AlreadyUseLoadMoreListener implements OnLoadMoreListener {

    final AlreadyUseCouponFragment fragment;

    AlreadyUseLoadMoreListener(AlreadyUseCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.loadMore();
    }
}
