/*
 * Closes the camera screen by finishing the controller's activity on click; the camera itself is
 * not touched here.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final CameraViewControler controller;

    CloseClickListener(CameraViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.activity.finish();
    }
}
