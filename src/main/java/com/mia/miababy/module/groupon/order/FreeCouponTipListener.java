/*
 * Opens the free-coupon list when the order list screen's free-groupon tip is tapped, using the
 * activity as the navigation context.
 */
package com.mia.miababy.module.groupon.order;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class FreeCouponTipListener implements View.OnClickListener {
    final GrouponOrderListActivity activity;

    FreeCouponTipListener(final GrouponOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openFreeCouponList(this.activity);
    }
}
