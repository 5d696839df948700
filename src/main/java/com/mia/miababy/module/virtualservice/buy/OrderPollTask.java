/*
 * Timer task that polls for the result of an order created through CreateOrderCallback. It counts
 * attempts in the activity's pollCount. Once pollingAmount is reached, it cancels the timer and
 * shows a failure toast.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.os.Looper;

import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

import java.util.TimerTask;

final class OrderPollTask extends TimerTask {

    final CreateOrderCallback owner;

    OrderPollTask(CreateOrderCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Timer runs this task on its own background thread, which has no Looper unless one is
        // prepared. Looper.prepare throws if the thread already has one, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        ServiceProductCheckOutActivity activity = owner.activity;

        if (activity.pollCount >= activity.pollingAmount) {
            activity.dismissProgressLoading();

            activity.pollTimer.cancel();
            activity.pollTimer = null;

            AppUtils.showToastRes(R.string.shopping_checkout_create_order_fail_tips);

            Looper.loop();
        } else {
            activity.pollCount++;
        }

        ShoppingApi.getOrderResult(activity.superiorOrderCode, activity.checkOutToken, new CheckOutCallback(activity));
    }
}
