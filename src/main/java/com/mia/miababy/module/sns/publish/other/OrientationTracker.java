/*
 * Orientation listener that keeps the controller's rotation field in step with how the device is
 * held. Each sensor reading is snapped to the nearest multiple of 90 and combined with the open
 * camera's sensor mounting angle: subtracted for a front lens, added for others. Readings are
 * dropped while orientation is unknown or no camera is open, and any failure is printed and
 * ignored.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.Context;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.view.OrientationEventListener;

import com.mia.miababy.application.AppInitializer;

final class OrientationTracker extends OrientationEventListener {
    final Camera2ViewControler controller;

    private CameraManager cameraManager;

    OrientationTracker(Camera2ViewControler controller, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.controller = controller;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        try {
            if (orientation == ORIENTATION_UNKNOWN || controller.cameraDevice == null) return;
            if (cameraManager == null) {
                // The camera manager is looked up on the first usable reading and reused
                // afterwards.
                cameraManager = (CameraManager) AppInitializer.getApplication().getSystemService(Context.CAMERA_SERVICE);
            }
            // E.g. 100 gives 145 / 90 * 90 = 90, and 350 gives 360, which the modulo below treats
            // like 0.
            int newOrientation = (orientation + 45) / 90 * 90;
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(controller.cameraId);
            int facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                // A front sensor at 270 with the device at 90 gives (270 - 90 + 360) % 360 = 180.
                controller.rotation = (sensorOrientation - newOrientation+ 360) % 360;
            } else {
                int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                // A back sensor at 90 with the device at 270 gives (90 + 270) % 360 = 0.
                controller.rotation = (sensorOrientation + newOrientation) % 360;
            }
            Log.e("Camera2ViewControler", "rotation:" + controller.rotation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
