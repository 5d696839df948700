/*
 * Tracks device tilt and keeps the controller's rotation and the camera's JPEG rotation parameter
 * in step with it, combining the tilt with the camera's mounting angle from CameraInfo. Unknown
 * tilt or a missing camera is ignored, and exceptions are swallowed.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.OrientationEventListener;

final class CameraOrientationListener extends OrientationEventListener {
    final CameraViewControler controller;

    CameraOrientationListener(CameraViewControler controller, Context context) {
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        this.controller = controller;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        try {
            if (orientation == -1 || controller.camera == null) {
                return;
            }

            android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(controller.cameraId, cameraInfo);
            // Snaps the tilt to the nearest multiple of 90: 130 becomes 90 and 350 becomes 360. A
            // back camera mounted at 90 with a tilt of 90 then gives rotation 180. A front camera
            // subtracts the tilt instead of adding it.
            orientation = (orientation + 45) / 90 * 90;
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                controller.rotation = (cameraInfo.orientation - orientation + 360) % 360;
            } else {
                controller.rotation = (cameraInfo.orientation + orientation) % 360;
            }
            Log.e("CameraActivity", "rotation:" + controller.rotation);

            Camera.Parameters params = controller.camera.getParameters();
            params.setRotation(controller.rotation);
            controller.camera.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
