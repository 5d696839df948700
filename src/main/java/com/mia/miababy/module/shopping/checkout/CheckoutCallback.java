/*
 * Handles the answer to a checkout info request for CheckOutActivity. A successful answer with
 * content replaces the activity's checkoutInfo and redraws the view, passing on the refresh flag
 * given at construction. An alert answer goes to CheckoutErrorHandler along with the
 * BooleanCallback.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;

final class CheckoutCallback extends ApiCallback<OrderCheckoutInfo> {

    final CheckOutActivity activity;
    final BooleanCallback target;
    final boolean refresh;

    CheckoutCallback(CheckOutActivity activity, boolean refresh, BooleanCallback callback) {
        this.activity = activity;
        this.refresh = refresh;
        this.target = callback;
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        OrderCheckoutInfo info = (OrderCheckoutInfo) baseDTO;
        if (info != null && info.content != null) {
            this.activity.checkoutInfo = info.content;
            this.activity.refreshCheckoutView(this.refresh);
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            CheckoutErrorHandler.showErrorDialog(baseDTO.code, baseDTO.alert, this.activity, this.target);
        }
    }

    /**
     * The progress loading indicator is dismissed as soon as this callback starts.
     */
    @Override
    public void onStart() {
        this.activity.dismissProgressLoading();
    }
}
