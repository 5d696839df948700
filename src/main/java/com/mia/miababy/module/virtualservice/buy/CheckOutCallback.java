/*
 * Handles the response to an order-creation request sent from the service checkout screen while
 * that screen polls on its own timer. The checkout activity passed in owns both the loading
 * indicator and the pollTimer field, and this callback stops them when the outcome is final.
 * onError and onAlert are failures: they dismiss the loading indicator, cancel the timer and show
 * an error. onSuccess acts only on a result of -1 (show the returned error) or 2 (order ready, so
 * move on to payment or the order list and close checkout).
 */
package com.mia.miababy.module.virtualservice.buy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.shopping.pay.MYPayActivity.PayType;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment.ServiceOrderListTypeStatus;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class CheckOutCallback extends ApiCallback<OrderCreateInfo> {
    /**
     * Checkout screen whose loading indicator, pollTimer field and error dialog this callback
     * drives; the timer is cancelled and set to null by whichever branch ends the flow.
     */
    final ServiceProductCheckOutActivity activity;

    CheckOutCallback(ServiceProductCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.dismissProgressLoading();
        // Cancelling the timer and clearing the field stops further polling once the request has
        // failed.
        this.activity.pollTimer.cancel();
        this.activity.pollTimer = null;
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        OrderCreateInfo orderCreateInfo = (OrderCreateInfo) baseDTO;
        // A null content, or a result other than -1 or 2, changes nothing here, so the loading
        // indicator and the poll timer keep running.
        if (orderCreateInfo.content != null) {
            if (orderCreateInfo.content.result == -1) {
                this.activity.dismissProgressLoading();
                this.activity.pollTimer.cancel();
                this.activity.pollTimer = null;
                this.activity.showOrderError(orderCreateInfo.content.code, orderCreateInfo.content.alert);
            } else if (orderCreateInfo.content.result == 2) {
                this.activity.pollTimer.cancel();
                this.activity.pollTimer = null;
                this.activity.dismissProgressLoading();
                EventTracker.onEventPaymentClick(orderCreateInfo.content.superior_code, orderCreateInfo.content.pay_price);
                // The price decides the next screen: a pay_price of 12.5 opens the payment screen
                // with the VirtualService pay type, while 0.0 skips payment.
                if (orderCreateInfo.content.pay_price > 0.0d) {
                    ActivityNavigator.openPay(this.activity, orderCreateInfo.content, true, PayType.VirtualService, false);
                } else {
                    // nothing to pay: go straight to the order list
                    ActivityNavigator.openServiceOrderList(this.activity, ServiceOrderListTypeStatus.all);
                }
                // Both branches finish the checkout screen after starting the next screen, so it
                // is removed from the back stack.
                this.activity.finish();
            }
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        this.activity.dismissProgressLoading();
        this.activity.pollTimer.cancel();
        this.activity.pollTimer = null;
        // A null alert still stops loading and polling but shows no dialog.
        if (baseDTO != null) {
            this.activity.showOrderError(baseDTO.code, baseDTO.alert);
        }
    }
}
