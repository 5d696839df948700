/*
 * Timer task that posts a PollRunnable to the UI thread on each tick while the activity's
 * retryEnabled is true; ticks with it false do nothing.
 */
package com.mia.miababy.module.shopping.checkout;

import java.util.TimerTask;

final class PollingTask extends TimerTask {
    final OrderCreatePollCallback pollCallback;

    PollingTask(OrderCreatePollCallback callback) {
        this.pollCallback = callback;
    }

    @Override
    public void run() {
        if (this.pollCallback.activity.retryEnabled) {
            this.pollCallback.activity.runOnUiThread(new PollRunnable(this));
        }
    }
}
