/*
 * Handles the answer to an order creation request and, when its result is 0, starts polling. An
 * answer with wrong items shows them in a dialog. Otherwise the order code is stored, and if both
 * it and the activity's requestId are present and result is 0, the server's polling settings are
 * copied into the activity and a Timer schedules a PollingTask. Any other outcome hides the
 * progress and shows the error dialog. Network errors show a toast instead of the base error
 * handling.
 */
package com.mia.miababy.module.shopping.checkout;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.utils.AppUtils;

import java.util.Timer;

final class OrderCreatePollCallback extends ApiCallback<OrderCreateInfo> {
    final BooleanCallback target;
    final CheckOutActivity activity;

    OrderCreatePollCallback(CheckOutActivity activity, BooleanCallback callback) {
        this.activity = activity;
        this.target = callback;
    }

    /**
     * Turning off the base error display lets onError show its own network toast.
     */
    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.dismissProgress();
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        OrderCreateInfo orderCreateInfo = (OrderCreateInfo) baseDTO;
        if (orderCreateInfo.content != null) {
            CheckOutResult checkoutResult = orderCreateInfo.content;

            if (checkoutResult.hasWrongItems()) {
                this.activity.dismissProgress();
                this.activity.showItemListDialog(checkoutResult.wrong_items);
            } else {
                this.activity.orderNo = checkoutResult.ck_superior_order_code;

                if (!TextUtils.isEmpty(this.activity.orderNo) && !TextUtils.isEmpty(this.activity.requestId)) {
                    if (checkoutResult.result == 0) {
                        // Each server value replaces the activity's current setting only when it
                        // is positive, so zero or a negative value keeps the earlier setting.
                        // Example: an interval of 0 and an amount of 5 keep the old pollIntervalMs
                        // and set maxRetryCount to 5.
                        int intervalMs = checkoutResult.getPollingInterval();
                        if (intervalMs > 0) {
                            this.activity.pollIntervalMs = intervalMs;
                        }

                        int amount = checkoutResult.getPollingAmount();
                        if (amount > 0) {
                            this.activity.maxRetryCount = amount;
                        }

                        int delay = checkoutResult.getFirstInterval();
                        if (delay > 0) {
                            this.activity.reservedCount = delay;
                        }

                        // Resetting the count and enabling retries lets PollingTask act; it skips
                        // every tick while retryEnabled is false.
                        this.activity.retryCount = 0;
                        this.activity.retryEnabled = true;

                        // An existing Timer is reused, and another task is scheduled on it.
                        if (this.activity.pollTimer == null) {
                            this.activity.pollTimer = new Timer();
                        }

                        // Start polling after the first delay, then repeat at the polling interval
                        this.activity.pollTimer.schedule(new PollingTask(this), this.activity.reservedCount, this.activity.pollIntervalMs);
                    } else {
                        this.activity.dismissProgress();
                        CheckoutErrorHandler.showErrorDialog(checkoutResult.code, checkoutResult.alert, this.activity, this.target);
                    }
                } else {
                    this.activity.dismissProgress();
                    CheckoutErrorHandler.showErrorDialog(checkoutResult.code, checkoutResult.alert, this.activity, this.target);
                }
            }
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        this.activity.dismissProgress();
        if (baseDTO != null) {
            CheckoutErrorHandler.showErrorDialog(baseDTO.code, baseDTO.alert, this.activity, this.target);
        }
    }
}
