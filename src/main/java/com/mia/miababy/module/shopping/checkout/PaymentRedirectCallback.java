/*
 * Handles an order status answer and moves the buyer on once the order is ready. Result -1 stops
 * polling and shows the error dialog. Result 2 stops polling, reports each delivery to the chat
 * service, logs the payment click and opens the next screen. Any other result leaves polling
 * running. retryEnabled is set back to true at the end of every success answer, and PollingTask
 * checks that flag before each poll.
 */
package com.mia.miababy.module.shopping.checkout;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderDeliveryInfo;
import com.mia.miababy.module.shopping.pay.MYPayActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.chat.ChatManager;
import com.mia.miababy.utils.chat.TrailActionBuilder;

final class PaymentRedirectCallback extends ApiCallback<OrderCreateInfo> {

    final CheckOutActivity activity;
    final BooleanCallback target;

    PaymentRedirectCallback(CheckOutActivity activity, BooleanCallback callback) {
        this.activity = activity;
        this.target = callback;
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    /**
     * Network failures hide the progress, call cancelPoll and show a toast instead of the base
     * error display.
     */
    @Override
    public void onError(VolleyError error) {
        this.activity.dismissProgress();
        this.activity.cancelPoll();
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        OrderCreateInfo orderCreateInfo = (OrderCreateInfo) baseDTO;
        if (orderCreateInfo.content != null) {
            if (orderCreateInfo.content.result == -1) {
                this.activity.dismissProgress();
                this.activity.cancelPoll();
                CheckoutErrorHandler.showErrorDialog(orderCreateInfo.content.code, orderCreateInfo.content.alert, this.activity, this.target);
            } else if (orderCreateInfo.content.result == 2) {
                this.activity.cancelPoll();
                this.activity.dismissProgress();

                // Chat reporting is wrapped, so any exception there is only printed and does not
                // stop the payment steps below.
                try {
                    if (orderCreateInfo.content.send_with_delivery != null) {
                        // One trail action goes out per delivery entry, carrying its order code
                        // and seller id with an order price of "0".
                        for (MYOrderDeliveryInfo send_with_deliverie : orderCreateInfo.content.send_with_delivery) {
                            ChatManager.sendTrailAction(new TrailActionBuilder().build()
                                    .setTtl(this.activity.getString(R.string.xiaoneng_trail_checkout_title))
                                    .setUrl("https://www.store.example/order")
                                    .setOrderId(send_with_deliverie.order_code)
                                    .setSellerId(send_with_deliverie.seller_id)
                                    .setOrderPrice("0"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                EventTracker.onEventPaymentClick(orderCreateInfo.content.superior_code, orderCreateInfo.content.pay_price);
                // page_jump_type 8 fetches by the superior code and keeps this screen open, and 9
                // opens the groupon support page. Otherwise a positive pay_price opens payment,
                // marked as groupon pay when the checkout type is GroupOnProduct, and a zero or
                // negative price goes straight to the pay success page. Every case except type 8
                // then finishes the activity.
                if (orderCreateInfo.content.page_jump_type == 8) {
                    this.activity.fetchById(orderCreateInfo.content.superior_code);
                } else {
                    if (orderCreateInfo.content.page_jump_type == 9) {
                        ActivityNavigator.openSupportGrouponDefault(this.activity);
                    } else if (orderCreateInfo.content.pay_price > 0) {
                        boolean isGrouponPay = this.activity.checkoutType == CheckOutActivity.CheckoutType.GroupOnProduct;
                        ActivityNavigator.openPay(this.activity, orderCreateInfo.content, true, MYPayActivity.PayType.Product, isGrouponPay);
                    } else {
                        ActivityNavigator.openPaySuccess(this.activity, orderCreateInfo.content.superior_code, orderCreateInfo.content.pay_price, true, null);
                    }

                    this.activity.finish();
                }

            }
        }
        this.activity.retryEnabled = true;
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        this.activity.dismissProgress();
        this.activity.cancelPoll();
        CheckoutErrorHandler.showErrorDialog(baseDTO.code, baseDTO.alert, this.activity, this.target);
    }
}
