/*
 * Click listener that closes the camera screen by finishing the controller's activity; nothing
 * else is released here.
 */
package com.mia.miababy.module.sns.publish.other;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final Camera2ViewControler controller;

    BackClickListener(Camera2ViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.activity.finish();
    }
}
