/*
 * Capture callback that drives the controller's photo state machine from camera results: partial
 * and complete results go through one handler, which reads the controller's state field and may
 * advance it. State 0 only marks the preview as running; states 1 to 3 watch the autofocus and
 * auto-exposure values and move to state 4, calling onFocusLocked, once focus settles and exposure
 * converges or precapture ends. Any other state value is ignored.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

final class AutoFocusCaptureCallback extends CameraCaptureSession.CaptureCallback {

    final Camera2ViewControler controller;

    AutoFocusCaptureCallback(Camera2ViewControler controller) {
        this.controller = controller;
    }

    private void processCaptureResult(CaptureResult result) {
        Integer aeAfAndFlash;
        switch (controller.state) {
            case 0: // 预览中
                controller.previewing = true;
                break;
            case 1: // 等待对焦
                Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                // Some devices report no AF state; this result is skipped and the next one is
                // checked.
                if (afState == null){
                    break;
                }
                // With noAutoFocus set and the default camera in use, an inactive AF state counts
                // as focused; it matches none of the later branches, so it would otherwise wait in
                // state 1.
                if (CaptureResult.CONTROL_AF_STATE_INACTIVE == afState && controller.noAutoFocus && controller.cameraId.equals(controller.defaultCameraId)) {
                    controller.state = 4;
                    controller.onFocusLocked();
                } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                        || CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED == afState
                        || CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED ==afState
                        || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED ==afState) {
                    // Focus has settled, locked or passive, focused or not; capture proceeds at
                    // once only if exposure has converged or its state is unknown, otherwise the
                    // controller is asked to wait for exposure.
                    aeAfAndFlash = result
                            .get(CaptureResult.CONTROL_AE_STATE);
                    if (aeAfAndFlash == null
                            || aeAfAndFlash == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                        controller.state = 4;
                        controller.onFocusLocked();
                    } else {
                        controller.waitForExposure();
                    }
                }
                break;
            case 2: // 等待预拍摄
                // CONTROL_AE_STATE can be null on some devices
                aeAfAndFlash = result.get(CaptureResult.CONTROL_AE_STATE);
                // Any other AE state leaves the state at 2, so it keeps waiting for precapture to
                // begin.
                if (aeAfAndFlash == null
                        || aeAfAndFlash == CaptureResult.CONTROL_AE_STATE_PRECAPTURE
                        || aeAfAndFlash == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
                    controller.state = 3;
                }
                break;
            case 3: // 等待预拍摄结束
                // CONTROL_AE_STATE can be null on some devices
                aeAfAndFlash = result.get(CaptureResult.CONTROL_AE_STATE);
                // Leaves state 3 as soon as AE reports anything but precapture, e.g. converged or
                // flash required, or reports nothing.
                if (aeAfAndFlash == null
                        || aeAfAndFlash != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    controller.state = 4;
                    controller.onFocusLocked();
                }
                break;
        }
    }

    @Override
    public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
    }

    @Override
    public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        // Partial results are handled too, so a focus or exposure change can advance the state
        // before the full result arrives.
        processCaptureResult(partialResult);
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        processCaptureResult(result);
    }
}
