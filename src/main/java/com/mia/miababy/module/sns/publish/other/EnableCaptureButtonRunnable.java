/*
 * Runnable that sets the controller's capture button enabled when run, letting the change be
 * posted or delayed on a handler.
 */
package com.mia.miababy.module.sns.publish.other;

final class EnableCaptureButtonRunnable implements Runnable {
    final Camera2ViewControler controller;

    EnableCaptureButtonRunnable(Camera2ViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.captureButton.setEnabled(true);
    }
}
