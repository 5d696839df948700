/*
 * Click handler that clears the checkout's chosen coupon by calling resetCoupon on the activity
 * with both flags set to true.
 */
package com.mia.miababy.module.shopping.checkout;

import android.view.View;

final class CancelCouponClickListener implements View.OnClickListener {
    final CheckOutActivity activity;

    CancelCouponClickListener(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resetCoupon(true, true);
    }
}
