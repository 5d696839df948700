/*
 * Opens the product list for the coupon's promotion, passing its promotion id, strength and batch
 * code plus a true flag. Taps do nothing when the view has no coupon or its code is empty, even
 * though the code itself is not passed on.
 */
package com.mia.miababy.module.personal.coupon;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class SuitProductClickListener implements View.OnClickListener {
    final CouponView couponView;

    SuitProductClickListener(CouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public final void onClick(View view) {
        if (this.couponView.coupon != null && !TextUtils.isEmpty(this.couponView.coupon.code)) {
            ActivityNavigator.openActivityProductListFromCoupon(this.couponView.getContext(), this.couponView.coupon.coupon_promotion_id, this.couponView.coupon.coupon_strength, this.couponView.coupon.coupon_batchcode, true);
        }
    }
}
