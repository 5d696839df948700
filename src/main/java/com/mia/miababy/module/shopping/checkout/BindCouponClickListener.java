package com.mia.miababy.module.shopping.checkout;

import android.view.View;

/**
 * A click opens manual coupon binding; the list reloads when it comes back.
 */
final class BindCouponClickListener implements View.OnClickListener {

    final UseCouponActivity activity;

    BindCouponClickListener(UseCouponActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        UseCouponActivity.openBindCoupon(this.activity);
    }
}
