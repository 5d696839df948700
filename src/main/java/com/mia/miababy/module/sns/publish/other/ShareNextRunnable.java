/*
 * Runnable that asks the share queue manager to start its next share, so that step can be delayed
 * on a handler.
 */
package com.mia.miababy.module.sns.publish.other;

final class ShareNextRunnable implements Runnable {
    final ShareQueueManager manager;

    ShareNextRunnable(ShareQueueManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.shareNext();
    }
}
