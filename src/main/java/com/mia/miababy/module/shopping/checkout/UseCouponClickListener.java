package com.mia.miababy.module.shopping.checkout;

import android.view.View;

/**
 * A click reloads the coupon list through loadCoupons.
 */
final class UseCouponClickListener implements View.OnClickListener {

    final UseCouponActivity activity;

    UseCouponClickListener(UseCouponActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.loadCoupons();
    }
}
