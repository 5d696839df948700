/*
 * Re-enables the controller's camera switch button when run; because it changes a view, it must
 * run on the UI thread.
 */
package com.mia.miababy.module.sns.publish.other;

final class EnableSwitchButtonRunnable implements Runnable {
    final CameraViewControler controller;

    EnableSwitchButtonRunnable(CameraViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.switchButton.setEnabled(true);
    }
}
