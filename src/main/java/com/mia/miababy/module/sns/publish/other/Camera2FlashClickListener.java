package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class Camera2FlashClickListener implements View.OnClickListener {
    final Camera2ViewControler controller;

    Camera2FlashClickListener(Camera2ViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // The view stays disabled only for the duration of the toggleFlash call.
        v.setEnabled(false);
        controller.toggleFlash();
        v.setEnabled(true);
    }
}
