/*
 * Runnable that sets the controller's action view enabled when run, so the change can be posted to
 * a handler.
 */
package com.mia.miababy.module.sns.publish.other;

final class EnableActionViewRunnable implements Runnable {
    final Camera2ViewControler controller;

    EnableActionViewRunnable(Camera2ViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.actionView.setEnabled(true);
    }
}
