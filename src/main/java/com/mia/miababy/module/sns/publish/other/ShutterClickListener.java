/*
 * Starts a capture on click. It first makes the shutter unclickable so further taps are ignored;
 * the save task's failure path restores it.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class ShutterClickListener implements View.OnClickListener {
    final CameraViewControler controller;

    ShutterClickListener(CameraViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.shutterButton.setClickable(false);
        controller.takePicture();
    }
}
