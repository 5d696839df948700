/*
 * Capture callback for a single shot: only completion is handled, and it is reported through
 * onCaptureFinished; starts, partial results and failures do nothing here.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

final class CaptureCompletedCallback extends CameraCaptureSession.CaptureCallback {
    final Camera2ViewControler controller;

    CaptureCompletedCallback(Camera2ViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        controller.onCaptureFinished();
    }
}
