/*
 * Flash button handler for the pre-Camera2 CameraViewControler; unlike the Camera2 flash listener,
 * it does not disable the view around the call.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

/**
 * Forwards every click to the controller's toggleFlash.
 */
final class CameraFlashClickListener implements View.OnClickListener {
    final CameraViewControler controller;

    CameraFlashClickListener(CameraViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.toggleFlash();
    }
}
