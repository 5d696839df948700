/*
 * Handles a checkout info answer requested after the item list, a coupon or a red bag changed. On
 * success with content it stores the new checkoutInfo and then picks the follow-up by type. Type 0
 * redraws the item list and price summary, 1 applies the chosen coupon, and any other value
 * applies the chosen red bag. Alert answers are passed to CheckoutErrorHandler with the
 * BooleanCallback.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MyRedBag;

final class CouponCheckoutCallback extends ApiCallback<OrderCheckoutInfo> {
    final BooleanCallback target;
    final MyRedBag redBag;
    final MYCoupon coupon;
    final CheckOutActivity activity;
    final int type;

    CouponCheckoutCallback(CheckOutActivity activity, int couponType, MYCoupon coupon, MyRedBag redBag, BooleanCallback callback) {
        this.activity = activity;
        this.type = couponType;
        this.coupon = coupon;
        this.redBag = redBag;
        this.target = callback;
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        // The base onSuccess runs first. The body then skips a null answer or one without content,
        // which leaves the current checkoutInfo in place.
        super.onSuccess(baseDTO);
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
     * Hides the loading indicator as the answer arrives, then runs the base onStart.
     */
    @Override
    public void onStart() {
        this.activity.dismissProgressLoading();
        super.onStart();
    }
}
