package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class CameraSwitchClickListener implements View.OnClickListener {
    final CameraViewControler controller;

    CameraSwitchClickListener(CameraViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // The view is disabled only while switchCamera runs synchronously on this thread.
        v.setEnabled(false);
        controller.switchCamera();
        v.setEnabled(true);
    }
}
