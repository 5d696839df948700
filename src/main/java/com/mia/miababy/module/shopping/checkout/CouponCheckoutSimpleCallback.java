/*
 * Handles a checkout info answer by type, each case after storing the new checkoutInfo. Type 0
 * refreshes the item list and price summary, 1 applies the chosen coupon, and any other value
 * applies the chosen red bag. Alerts go to CheckoutErrorHandler. Unlike CouponCheckoutCallback,
 * neither onSuccess nor onStart calls the base implementation.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MyRedBag;

final class CouponCheckoutSimpleCallback extends ApiCallback<OrderCheckoutInfo> {
    final CheckOutActivity activity;
    final BooleanCallback target;
    final MYCoupon coupon;
    final MyRedBag redBag;
    final int type;

    CouponCheckoutSimpleCallback(CheckOutActivity activity, int couponType, MYCoupon coupon, MyRedBag redBag, BooleanCallback callback) {
        this.activity = activity;
        this.type = couponType;
        this.coupon = coupon;
        this.redBag = redBag;
        this.target = callback;
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        // A null answer, or one with no content, changes nothing.
        if (baseDTO != null) {
            OrderCheckoutInfo orderCheckoutInfo = (OrderCheckoutInfo) baseDTO;
            if (orderCheckoutInfo.content != null) {
                this.activity.checkoutInfo = orderCheckoutInfo.content;
                if (this.type == 0) {
                    this.activity.refreshItemList();
                    this.activity.refreshPriceSummary(false);
                } else if (this.type == 1) {
                    this.activity.applyCheckedCoupon(this.coupon);
                } else {
                    this.activity.applyCheckedRedBag(this.redBag);
                }
            }
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            CheckoutErrorHandler.showErrorDialog(baseDTO.code, baseDTO.alert, this.activity, this.target);
        }
    }

    /**
     * Only hides the progress loading; the base onStart is not run.
     */
    @Override
    public void onStart() {
        this.activity.dismissProgressLoading();
    }
}
