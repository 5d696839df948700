/*
 * Load-more handler for the coupon list fragment. Each trigger requests the fragment's current
 * page, which the coupon callback advances once a list arrives.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CouponLoadMoreListener implements OnLoadMoreListener {
	final MiBeanCouponFragment fragment;

	CouponLoadMoreListener(MiBeanCouponFragment couponFragment) {
		this.fragment = couponFragment;
	}

    @Override
    public final void onLoadMore() {
        this.fragment.loadPage(this.fragment.page);
    }
}
