/*
 * Plays the focus-navigation-right system sound effect through AudioManager when the camera
 * reports the shutter moment. The audio service is fetched from the controller's activity on each
 * call.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;

final class ShutterSoundCallback implements Camera.ShutterCallback {
    final CameraViewControler controller;

    ShutterSoundCallback(CameraViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onShutter() {
        ((AudioManager)controller.activity.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_RIGHT);
    }
}
