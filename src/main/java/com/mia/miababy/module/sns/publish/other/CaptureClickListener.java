/*
 * Shutter click listener that makes the capture button unclickable and then asks the controller to
 * take a picture, so further taps are ignored until the button is made clickable again.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class CaptureClickListener implements View.OnClickListener {
    final Camera2ViewControler controller;

    CaptureClickListener(Camera2ViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.captureButton.setClickable(false);
        controller.takePicture();
    }
}
