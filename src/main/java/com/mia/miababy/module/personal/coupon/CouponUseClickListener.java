/*
 * Forwards taps on a coupon row's use button to CouponView.verifyCoupon, and ignores them while
 * that view's disabled flag is true.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

final class CouponUseClickListener implements View.OnClickListener {
    final CouponView couponView;

    CouponUseClickListener(CouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public final void onClick(View view) {
        if (!this.couponView.disabled) {
            CouponView.verifyCoupon(this.couponView);
        }
    }
}
