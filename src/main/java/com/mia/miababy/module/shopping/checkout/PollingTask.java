package com.mia.miababy.module.shopping.checkout;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and hands each poll to the UI thread.
 */
final class PollingTask extends TimerTask {
    final OrderCreatePollCallback outer;

    PollingTask(OrderCreatePollCallback callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        // While retryEnabled is false, ticks are skipped but the timer keeps running.
        if (this.outer.activity.retryEnabled) {
            this.outer.activity.runOnUiThread(new PollRunnable(this));
        }
    }
}
