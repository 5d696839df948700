/*
 * Session state callback that, once the capture session is configured, stores it on the
 * controller, sets continuous-picture autofocus, auto exposure with auto flash and auto white
 * balance on the preview builder, and starts the repeating preview request. A failed configuration
 * only shows a camera permission toast and starts nothing.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    final Camera2ViewControler controller;

    CameraSessionCallback(Camera2ViewControler controller) {
        this.controller = controller;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        AppUtils.showToastRes(R.string.camera_quanxian_close_tip);
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        // The camera may have closed before configuration finished; the session is then not stored
        // and no preview starts.
        if (controller.cameraDevice == null) {
            return;
        }

        controller.captureSession = session;
        try {
            controller.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            controller.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // 自动曝光
            controller.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            // 自动白平衡
            controller.previewRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);

            controller.previewRequest = controller.previewRequestBuilder.build();
            // Each preview frame's result now goes to the controller's captureCallback on
            // backgroundHandler, until the request is replaced or the session closes.
            controller.captureSession.setRepeatingRequest(controller.previewRequest, controller.captureCallback, controller.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
