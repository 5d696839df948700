/*
 * Refills OutletProductsActivity's coupon list from a coupon reply, toggles the more arrow and the
 * divider, and redraws the adapter whose top rows show coupons. Built-in error display is turned
 * off.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiveCouponList;

final class ReceiveCouponCallback extends ApiCallback {
    final OutletProductsActivity activity;

    ReceiveCouponCallback(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onResponse(BaseDTO baseDTO) {
        ReceiveCouponList receiveCouponList = (ReceiveCouponList) baseDTO;
        super.onResponse(receiveCouponList);
        // Clearing first means a reply without content or coupon lists leaves the list empty
        // rather than holding the old coupons.
        this.activity.couponList.clear();
        if (!(receiveCouponList.content == null || receiveCouponList.content.coupon_lists == null)) {
            this.activity.couponList.addAll(receiveCouponList.content.coupon_lists);
        }
        // The more arrow shows only when there are more than 2 coupons; 0 to 2 hide it.
        if (this.activity.couponList.isEmpty() || this.activity.couponList.size() <= 2) {
            this.activity.couponMoreArrow.setVisibility(View.GONE);
        } else {
            this.activity.couponMoreArrow.setVisibility(View.VISIBLE);
        }
        // The divider shows whenever at least one coupon exists.
        this.activity.couponMoreDivider.setVisibility(!this.activity.couponList.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter's coupon rows and item count depend on couponList, so it must be redrawn
        // after the list changes.
        this.activity.adapter.notifyDataSetChanged();
    }
}
