/*
 * Asks the activity to poll order status, passing the poll callback's BooleanCallback; PollingTask
 * posts it to the UI thread.
 */
package com.mia.miababy.module.shopping.checkout;

final class PollRunnable implements Runnable {
    final PollingTask task;

    PollRunnable(PollingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.pollCallback.activity.pollOrderStatus(this.task.pollCallback.target);
    }
}
