/*
 * Load-more hook for the coupon list: requests the activity's next page unless the last response
 * came back empty.
 */
package com.mia.miababy.module.groupon.free;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CouponLoadMoreListener implements OnLoadMoreListener {

    final FreeCouponListActivity activity;
    CouponLoadMoreListener(final FreeCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.noMore) {
            this.activity.loadCoupons(this.activity.page);
        }
    }

}
