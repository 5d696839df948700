/*
 * Re-enables the controller's shutter button when run; because it changes a view, it must run on
 * the UI thread.
 */
package com.mia.miababy.module.sns.publish.other;

final class EnableShutterButtonRunnable implements Runnable {
    final CameraViewControler controller;

    EnableShutterButtonRunnable(CameraViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.shutterButton.setEnabled(true);
    }
}
