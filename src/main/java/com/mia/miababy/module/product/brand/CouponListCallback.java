/*
 * Replaces the activity's coupon list with the server's answer and adjusts the coupon views before
 * refreshing the list adapter.
 */
package com.mia.miababy.module.product.brand;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiveCouponList;

final class CouponListCallback extends ApiCallback {

    final BrandDetailActivity activity;

    CouponListCallback(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ReceiveCouponList data = (ReceiveCouponList) baseDTO;
        super.onData(data);
        this.activity.coupons.clear();
        // Missing content or a missing list leaves the coupons empty, which also hides the spacer.
        if(data.content != null && data.content.coupon_lists != null) {
            this.activity.coupons.addAll(data.content.coupon_lists);
        }
        // The more icon appears only with more than two coupons, that is, more than one row of
        // two; 3 coupons show it and 2 don't.
        if(this.activity.coupons.isEmpty() || this.activity.coupons.size() <= 2){
            this.activity.couponMoreIcon.setVisibility(View.GONE);
        } else {
            this.activity.couponMoreIcon.setVisibility(View.VISIBLE);
        }
        this.activity.couponSpacer.setVisibility(this.activity.coupons.isEmpty() ? View.GONE : View.VISIBLE);
        this.activity.adapter.notifyDataSetChanged();
    }
}
