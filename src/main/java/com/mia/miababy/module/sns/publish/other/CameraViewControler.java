/*
 * Runs a camera preview and still capture with the old Camera API. The constructor wires the
 * buttons, the surface callbacks and the layout listener. A camera is opened only while a surface
 * holder exists, by surfaceCreated, start or switchCamera, and it is released by stop,
 * surfaceDestroyed or a failed open. openCamera takes the largest preview and picture sizes, sizes
 * the SurfaceView to the preview's aspect, then starts preview and autofocus. A picture ends in
 * onPictureTaken, which hands the bytes to PhotoSaveTask, and each layout tells the activity where
 * the crop square lies.
 */
package com.mia.miababy.module.sns.publish.other;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

import java.util.List;

/**
 * Old camera API side of CameraPictureActivity, for devices before API 21. The preview runs in a
 * SurfaceView sized to the preview's aspect; PhotoSaveTask cuts from the picture the square shown
 * over it (centred, so cropOffset stays 0). A camera that fails to open gets the camera permission
 * tip and no preview.
 */
@SuppressWarnings("deprecation")
public final class CameraViewControler implements SurfaceHolder.Callback, Camera.PictureCallback, View.OnLayoutChangeListener {

    final CameraPictureActivity activity;
    final View shutterButton;
    final View switchButton;
    private final View flashButton;
    private final SurfaceView surfaceView;
    private SurfaceHolder holder;
    private final CameraOrientationListener orientationListener;
    OnPhotoSavedListener photoListener;

    /**
     * Null whenever no camera is open; takePicture and toggleFlash check it, and releaseCamera
     * resets it.
     */
    Camera camera;
    /**
     * Index passed to Camera.open, starting at 0 and cycled by switchCamera.
     */
    int cameraId;
    /**
     * Sensor mounting angle in degrees from CameraInfo, read again on every open.
     */
    int cameraOrientation;
    boolean isFrontCamera;
    Camera.Size previewSize;
    int rotation;
    int cropOffset;
    /**
     * False means automatic flash; it survives camera switches because each openCamera applies it
     * through applyFlash.
     */
    private boolean flashOff;

    public CameraViewControler(CameraPictureActivity activity, View root) {
        this.activity = activity;
        this.surfaceView = new SurfaceView(activity);
        FrameLayout preview = (FrameLayout) root.findViewById(R.id.camera_preview);
        preview.addView(this.surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.surfaceView.getHolder().addCallback(this);
        this.surfaceView.addOnLayoutChangeListener(this);
        this.shutterButton = root.findViewById(R.id.camera_shutter);
        this.switchButton = root.findViewById(R.id.camera_switch);
        this.flashButton = root.findViewById(R.id.camera_flash);
        this.shutterButton.setOnClickListener(new ShutterClickListener(this));
        this.switchButton.setOnClickListener(new CameraSwitchClickListener(this));
        this.flashButton.setOnClickListener(new CameraFlashClickListener(this));
        root.findViewById(R.id.camera_close).setOnClickListener(new CloseClickListener(this));
        this.orientationListener = new CameraOrientationListener(this, activity);
    }

    /**
     * If the surface does not exist yet, surfaceCreated opens the camera later instead.
     */
    public void start() {
        if (this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
        if (this.holder != null) {
            openCamera();
        }
    }

    public void stop() {
        this.orientationListener.disable();
        releaseCamera();
    }

    private void openCamera() {
        try {
            this.camera = Camera.open(this.cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(this.cameraId, info);
            this.cameraOrientation = info.orientation;
            this.isFrontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;

            Camera.Parameters params = this.camera.getParameters();
            // Preview and picture sizes are each chosen by area alone, so their aspect ratios can
            // differ.
            this.previewSize = largest(params.getSupportedPreviewSizes());
            params.setPreviewSize(this.previewSize.width, this.previewSize.height);
            Camera.Size pictureSize = largest(params.getSupportedPictureSizes());
            params.setPictureSize(pictureSize.width, pictureSize.height);
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            applyFlash(params);
            this.camera.setParameters(params);
            // A front camera mirrors its image, so its angle is counted the other way: orientation
            // 270 gives (360 - 270) % 360 = 90, and 0 stays 0.
            this.camera.setDisplayOrientation(this.isFrontCamera ? (360 - this.cameraOrientation) % 360 : this.cameraOrientation);

            // the preview is landscape, so a portrait screen shows it height/width times as tall
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.surfaceView.getLayoutParams();
            // Multiplication comes before division, so only the result truncates: a screen 1080
            // wide with a 1920 by 1080 preview gives 1080 * 1920 / 1080 = 1920 px.
            lp.height = DensityUtil.getScreenWidth() * this.previewSize.width / this.previewSize.height;
            this.surfaceView.setLayoutParams(lp);

            this.camera.setPreviewDisplay(this.holder);
            this.camera.startPreview();
            this.camera.autoFocus(new AutoFocusCallbackListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            AppUtils.showToastRes(R.string.camera_quanxian_close_tip);
        }
    }

    /**
     * Returns the size with the greatest area and keeps the earlier one on a tie; the products are
     * computed as long so large sizes cannot overflow int. An empty list throws, and openCamera
     * catches that.
     */
    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if ((long) size.width * size.height > (long) best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    private void applyFlash(Camera.Parameters params) {
        List<String> flashModes = params.getSupportedFlashModes();
        String mode = this.flashOff ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_AUTO;
        // If the camera does not list the mode, or has no flash (null list), the flash setting is
        // left untouched.
        if (flashModes != null && flashModes.contains(mode)) {
            params.setFlashMode(mode);
        }
    }

    private void releaseCamera() {
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            // Nulling the field makes later release calls do nothing and tells takePicture and
            // toggleFlash that no camera is open.
            this.camera = null;
        }
    }

    void takePicture() {
        // With no camera there will be no callback, so the shutter is made clickable again here.
        if (this.camera == null) {
            this.shutterButton.setClickable(true);
            return;
        }
        this.camera.takePicture(new ShutterSoundCallback(this), null, this);
    }

    /**
     * Reopens on the next camera; both buttons rest for a second meanwhile.
     */
    void switchCamera() {
        // With a single camera nothing happens, and the buttons are not disabled.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        this.switchButton.setEnabled(false);
        this.shutterButton.setEnabled(false);
        releaseCamera();
        // Cycles through every camera: with two cameras, id 1 becomes 0.
        this.cameraId = (this.cameraId + 1) % Camera.getNumberOfCameras();
        openCamera();
        this.switchButton.postDelayed(new EnableSwitchButtonRunnable(this), 1000);
        this.shutterButton.postDelayed(new EnableShutterButtonRunnable(this), 1000);
    }

    /**
     * Toggles the flash between automatic and off.
     */
    void toggleFlash() {
        this.flashOff = !this.flashOff;
        this.flashButton.setSelected(this.flashOff);
        // With no open camera only the flag and the button change; the next openCamera applies the
        // flag.
        if (this.camera != null) {
            Camera.Parameters params = this.camera.getParameters();
            applyFlash(params);
            this.camera.setParameters(params);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // data holds the picture bytes from the camera; saving and cropping are left to
        // PhotoSaveTask.
        new PhotoSaveTask(this).execute(data);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The square is as wide as the narrower side and centred vertically: a 1080 by 1920
        // surface gives size 1080 and top (1920 - 1080) / 2 = 420.
        int height = bottom - top;
        int size = Math.min(right - left, height);
        this.activity.showCropSquare((height - size) / 2, size);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept so that a later start can reopen the camera on the same surface.
        this.holder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that start does not open a camera without a surface.
        this.holder = null;
        releaseCamera();
    }
}
