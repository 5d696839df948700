/*
 * Click handler for the Camera2 switch button; during a switch, Camera2ViewControler disables this
 * button itself and re-enables it a second later.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class Camera2SwitchClickListener implements View.OnClickListener {
    final Camera2ViewControler controller;

    Camera2SwitchClickListener(Camera2ViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Each tap delegates to switchCamera on the controller.
        controller.switchCamera();
    }
}
