/*
 * Cancels autofocus on the controller's shared camera once a focus pass reports success; when
 * focusing fails, nothing is cancelled.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.Camera;

final class AutoFocusCallbackListener implements Camera.AutoFocusCallback {
    final CameraViewControler controller;

    AutoFocusCallbackListener(CameraViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            controller.camera.cancelAutoFocus();
        }
    }
}
