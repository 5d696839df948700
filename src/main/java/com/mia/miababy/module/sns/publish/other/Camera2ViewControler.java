/*
 * Drives a Camera2 device to take one square photo. start makes a background thread and opens the
 * camera once the TextureView has a surface; DeviceStateCallback then builds one session that
 * feeds both the preview surface and a JPEG ImageReader. A shutter press goes through takePicture,
 * waitForExposure, onFocusLocked and onCaptureFinished, and the state field records which of these
 * steps the shared captureCallback is waiting on. The JPEG bytes arrive in onImageAvailable on the
 * background thread and are cropped by a task started from the UI thread. stop closes the camera
 * before ending the thread, and start recreates the thread, so the pair can repeat.
 */
package com.mia.miababy.module.sns.publish.other;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.AutoFitTextureView;
import com.mia.miababy.utils.AppUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

/**
 * Camera2 side of CameraPictureActivity. The preview runs in a TextureView. A capture first locks
 * focus (state 1), runs the exposure precapture when needed (states 2 and 3), then takes a JPEG
 * still; Camera2CropTask cuts from it the square shown over the preview. A device with no camera,
 * or one that fails to open, gets the camera permission tip and no preview.
 */
@TargetApi(21)
public final class Camera2ViewControler implements TextureView.SurfaceTextureListener,
        ImageReader.OnImageAvailableListener, View.OnLayoutChangeListener {

    /**
     * Hosting activity; it supplies the camera service, UI-thread posting and the crop-square
     * masks.
     */
    final CameraPictureActivity activity;
    /**
     * Built in code rather than inflated, and added to the camera_preview frame by the
     * constructor.
     */
    final AutoFitTextureView textureView;
    /**
     * Made clickable again when a capture cannot start, and disabled for a second during a camera
     * switch.
     */
    final View captureButton;
    /**
     * The camera-switch button; switchCamera disables it while the camera reopens.
     */
    final View actionView;
    /**
     * Its selected state mirrors flashOff, so selected means the flash is off.
     */
    private final View flashButton;
    /**
     * Receives the saved photo path; CameraPictureActivity sets itself here.
     */
    OnPhotoSavedListener photoListener;

    /**
     * Camera in use. closeCamera leaves it set, so after a switch, a stop and start reopens the
     * same camera.
     */
    String cameraId;
    /**
     * Looked up once: the first back-facing camera, or else the first one listed.
     */
    String defaultCameraId;
    /**
     * Read from LENS_FACING on every open, with a missing value counting as not front;
     * switchCamera uses it to pick the other direction.
     */
    boolean isFrontCamera;
    /**
     * True when the lens lists no autofocus modes, or lists only AF off.
     */
    boolean noAutoFocus;
    int cameraOrientation;
    /**
     * Sent as JPEG_ORIENTATION with each still capture.
     */
    int rotation;

    /**
     * Set in onOpened and nulled on close, disconnect and error; onFocusLocked checks it before
     * building the still request.
     */
    CameraDevice cameraDevice;
    /**
     * Null when no session is open; takePicture, restartPreview and toggleFlash test it before
     * use.
     */
    CameraCaptureSession captureSession;
    /**
     * Shared by the preview and the focus and precapture triggers, so a trigger value set on it
     * stays in every later build until it is reset.
     */
    CaptureRequest.Builder previewRequestBuilder;
    /**
     * The built repeating preview request that restartPreview resends; toggleFlash rebuilds it.
     */
    CaptureRequest previewRequest;
    /**
     * One callback for the preview and for each trigger capture.
     */
    final CameraCaptureSession.CaptureCallback captureCallback = new AutoFocusCaptureCallback(this);
    /**
     * Handler of the camera thread, used for device callbacks, image delivery and trigger results;
     * null between stop and start.
     */
    Handler backgroundHandler;
    private HandlerThread backgroundThread;
    private ImageReader imageReader;
    /**
     * Enabled in start only when it can detect orientation; disabled in stop.
     */
    private final OrientationTracker orientationTracker;
    /**
     * Preview buffer size, with the still's aspect ratio where any preview size has it.
     */
    Size previewSize;
    /**
     * 0 while previewing, 1 while waiting for the focus lock, and 2 during the exposure
     * precapture, as set by the capture steps below.
     */
    int state;
    /**
     * Cleared by closeCamera.
     */
    boolean previewing;
    /**
     * False means auto flash. Only toggleFlash changes it, and each still capture reads it.
     */
    private boolean flashOff;

    // the square shown over the preview, in preview pixels
    int cropTop;
    /**
     * Side of the square: the smaller of the view's width and height.
     */
    int cropSize;
    /**
     * Height of the texture view at its last layout.
     */
    int previewHeight;

    /**
     * Wires the shutter, switch, flash and close buttons of the root layout. The layout-change
     * listener recomputes the crop square each time the texture view is laid out.
     */
    public Camera2ViewControler(CameraPictureActivity activity, View root) {
        this.activity = activity;
        this.textureView = new AutoFitTextureView(activity, null);
        FrameLayout preview = (FrameLayout) root.findViewById(R.id.camera_preview);
        preview.addView(this.textureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.textureView.addOnLayoutChangeListener(this);
        this.captureButton = root.findViewById(R.id.camera_shutter);
        this.actionView = root.findViewById(R.id.camera_switch);
        this.flashButton = root.findViewById(R.id.camera_flash);
        this.captureButton.setOnClickListener(new CaptureClickListener(this));
        this.actionView.setOnClickListener(new Camera2SwitchClickListener(this));
        this.flashButton.setOnClickListener(new Camera2FlashClickListener(this));
        root.findViewById(R.id.camera_close).setOnClickListener(new BackClickListener(this));
        this.orientationTracker = new OrientationTracker(this, activity);
    }

    /**
     * The thread must exist before openCamera, which registers the image reader and device
     * callbacks on its handler. With no camera only the tip shows; if the surface is not ready
     * yet, the camera opens later from onSurfaceTextureAvailable.
     */
    public void start() {
        this.backgroundThread = new HandlerThread("CameraBackground");
        this.backgroundThread.start();
        this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
        if (this.orientationTracker.canDetectOrientation()) {
            this.orientationTracker.enable();
        }
        if (!hasCamera()) {
            AppUtils.showToastRes(R.string.camera_quanxian_close_tip);
        } else if (this.textureView.isAvailable()) {
            openCamera();
        } else {
            this.textureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * The camera is closed while its handler thread still runs; quitSafely lets messages already
     * queued be handled before the looper ends.
     */
    public void stop() {
        closeCamera();
        this.orientationTracker.disable();
        if (this.backgroundThread != null) {
            this.backgroundThread.quitSafely();
            this.backgroundThread = null;
            this.backgroundHandler = null;
        }
    }

    /**
     * Any exception from the camera service counts as no camera.
     */
    private boolean hasCamera() {
        try {
            CameraManager manager = (CameraManager) this.activity.getSystemService(Context.CAMERA_SERVICE);
            return manager.getCameraIdList().length > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Because cameraId is only filled when empty, a camera chosen by switchCamera is kept. The
     * still size is the maximum JPEG size by SizeAreaComparator, and the reader holds up to two
     * images. Any failure shows the permission tip, and no camera is opened.
     */
    private void openCamera() {
        CameraManager manager = (CameraManager) this.activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            if (this.defaultCameraId == null) {
                this.defaultCameraId = findCamera(manager, ids, CameraCharacteristics.LENS_FACING_BACK);
            }
            if (this.cameraId == null) {
                this.cameraId = this.defaultCameraId;
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(this.cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new SizeAreaComparator());
            this.imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
            this.imageReader.setOnImageAvailableListener(this, this.backgroundHandler);
            this.previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class), largest);
            this.cameraOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            this.isFrontCamera = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            // A lens whose list has only CONTROL_AF_MODE_OFF counts as having no autofocus, as
            // does one with no list at all.
            this.noAutoFocus = afModes == null || afModes.length == 0
                    || (afModes.length == 1 && afModes[0] == CameraCharacteristics.CONTROL_AF_MODE_OFF);
            // Posted only after previewSize and cameraOrientation are set.
            this.activity.runOnUiThread(new AspectRatioUpdater(this));
            // Device callbacks arrive on the background thread; onOpened continues in
            // createPreviewSession.
            manager.openCamera(this.cameraId, new DeviceStateCallback(), this.backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToastRes(R.string.camera_quanxian_close_tip);
        }
    }

    /**
     * The first camera facing the given way, else the first camera.
     */
    private static String findCamera(CameraManager manager, String[] ids, int lensFacing) throws CameraAccessException {
        for (String id : ids) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == lensFacing) {
                return id;
            }
        }
        // Reached when no camera faces that way. Callers always have at least one id here: start
        // checks hasCamera before any open, and switchCamera requires two.
        return ids[0];
    }

    /**
     * The largest preview size with the still picture's aspect ratio, else the largest one.
     */
    private static Size choosePreviewSize(Size[] choices, Size picture) {
        Size best = null;
        for (Size size : choices) {
            // Cross-multiplied in long to compare ratios without division or overflow. For a
            // 4032x3024 still, 1440x1080 matches, since 1440*3024 and 1080*4032 are both 4354560;
            // 1920x1080 gives 5806080 against 4354560 and is skipped.
            if ((long) size.getWidth() * picture.getHeight() == (long) size.getHeight() * picture.getWidth()
                    && (best == null || new SizeAreaComparator().compare(size, best) > 0)) {
                best = size;
            }
        }
        // If no size has the same ratio, it falls back to the largest size overall.
        return best != null ? best : Collections.max(Arrays.asList(choices), new SizeAreaComparator());
    }

    /**
     * Each handle is nulled after closing, so a second call, such as switchCamera's close followed
     * by stop, does nothing more.
     */
    private void closeCamera() {
        this.previewing = false;
        if (this.captureSession != null) {
            this.captureSession.close();
            this.captureSession = null;
        }
        if (this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }
        if (this.imageReader != null) {
            this.imageReader.close();
            this.imageReader = null;
        }
    }

    private void createPreviewSession() {
        try {
            SurfaceTexture texture = this.textureView.getSurfaceTexture();
            // Sized so that preview frames come at previewSize rather than at the view's size.
            texture.setDefaultBufferSize(this.previewSize.getWidth(), this.previewSize.getHeight());
            Surface surface = new Surface(texture);
            this.previewRequestBuilder = this.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            this.previewRequestBuilder.addTarget(surface);
            // Reset before the session exists, so the preview starts outside any capture step.
            this.state = 0;
            // Both surfaces are listed now because a capture can only target surfaces the session
            // was created with. A null handler delivers the session callbacks on the calling
            // thread's looper.
            this.cameraDevice.createCaptureSession(Arrays.asList(surface, this.imageReader.getSurface()),
                    new CameraSessionCallback(this), null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            AppUtils.showToastRes(R.string.camera_quanxian_close_tip);
        }
    }

    /**
     * Starts the capture by locking focus; AutoFocusCaptureCallback goes on from there.
     */
    void takePicture() {
        // With no session yet, the press is dropped and the shutter made clickable again.
        if (this.captureSession == null) {
            this.captureButton.setClickable(true);
            return;
        }
        try {
            // This START stays on the shared builder afterwards; onCaptureFinished cancels it and
            // toggleFlash sets it back to idle.
            this.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            this.state = 1;
            this.captureSession.capture(this.previewRequestBuilder.build(), this.captureCallback, this.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            this.captureButton.setClickable(true);
        }
    }

    /**
     * Focus is locked but exposure has not settled: runs the precapture sequence.
     */
    void waitForExposure() {
        try {
            this.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            this.state = 2;
            this.captureSession.capture(this.previewRequestBuilder.build(), this.captureCallback, this.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus and exposure are ready: takes the still picture into the image reader.
     */
    void onFocusLocked() {
        try {
            // Can be null after closeCamera or a device error, in which case no still is taken.
            if (this.cameraDevice == null) {
                return;
            }
            CaptureRequest.Builder builder = this.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the image reader is targeted, so the still does not draw into the preview.
            builder.addTarget(this.imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // The flash choice is read here, so a toggle made while no session was open still
            // applies to the next photo.
            builder.set(CaptureRequest.CONTROL_AE_MODE, this.flashOff ? CaptureRequest.CONTROL_AE_MODE_ON : CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            builder.set(CaptureRequest.JPEG_ORIENTATION, this.rotation);
            // Stopping the repeating preview freezes the view while the still is taken and
            // cropped.
            this.captureSession.stopRepeating();
            this.captureSession.capture(builder.build(), new CaptureCompletedCallback(this), null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The still is taken: releases the focus lock; the preview stays stopped while the photo is
     * cropped.
     */
    void onCaptureFinished() {
        try {
            // CANCEL releases the focus lock that START set. No repeating request is set here;
            // restartPreview resumes the preview.
            this.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            this.captureSession.capture(this.previewRequestBuilder.build(), this.captureCallback, this.backgroundHandler);
            this.state = 0;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends the stored previewRequest as the repeating request and puts state back to 0; without
     * a session it does nothing.
     */
    void restartPreview() {
        if (this.captureSession == null) {
            return;
        }
        try {
            this.state = 0;
            this.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            this.captureSession.setRepeatingRequest(this.previewRequest, this.captureCallback, this.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens on the camera facing the other way; both buttons rest for a second meanwhile.
     */
    void switchCamera() {
        CameraManager manager = (CameraManager) this.activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            // With a single camera, or with no camera opened yet, nothing changes.
            if (ids.length < 2 || this.cameraId == null) {
                return;
            }
            // Both buttons are disabled before the close, so no capture or second switch starts on
            // a half-open camera. The posted runnables run 1000 ms later whether or not the reopen
            // worked.
            this.actionView.setEnabled(false);
            this.captureButton.setEnabled(false);
            closeCamera();
            // Picks the first camera facing opposite to the current one; if none does, findCamera
            // falls back to the first id.
            this.cameraId = findCamera(manager, ids, this.isFrontCamera ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT);
            openCamera();
            this.actionView.postDelayed(new EnableActionViewRunnable(this), 1000);
            this.captureButton.postDelayed(new EnableCaptureButtonRunnable(this), 1000);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the flash between automatic and off.
     */
    void toggleFlash() {
        this.flashOff = !this.flashOff;
        this.flashButton.setSelected(this.flashOff);
        // Without a session only the flag and button change. With one, the preview is rebuilt with
        // the new exposure mode and both triggers back to idle, so a START left on the builder by
        // an earlier capture is not sent again with every preview frame.
        if (this.captureSession != null && this.previewRequestBuilder != null) {
            this.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, this.flashOff ? CaptureRequest.CONTROL_AE_MODE_ON : CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            this.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            this.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            this.previewRequest = this.previewRequestBuilder.build();
            restartPreview();
        }
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // Runs on the background thread. The JPEG is in the single plane, and its bytes are copied
        // out before image.close(), which ends the buffer and frees one of the reader's two slots.
        Image image = reader.acquireNextImage();
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        final byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        image.close();
        // The crop task is started from the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Camera2CropTask(Camera2ViewControler.this).execute(bytes);
            }
        });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: a 1080x1440 view gives cropSize 1080 and cropTop (1440-1080)/2 = 180, so 180
        // pixels are shaded above and below the square.
        this.previewHeight = bottom - top;
        this.cropSize = Math.min(right - left, this.previewHeight);
        this.cropTop = (this.previewHeight - this.cropSize) / 2;
        this.activity.showCropSquare(this.cropTop, this.cropSize);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only registered when start found the surface not yet available.
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // True lets the view release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Starts the preview once the camera is open; a camera that disconnects or fails is closed
     * with the permission tip.
     */
    private final class DeviceStateCallback extends CameraDevice.StateCallback {
        @Override
        public void onOpened(CameraDevice camera) {
            // Runs on the background thread, and the session is created at once.
            cameraDevice = camera;
            createPreviewSession();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // A disconnect closes the camera without a message; only onError shows the tip.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
            // The toast is posted to the UI thread because this callback runs on the background
            // handler.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showToastRes(R.string.camera_quanxian_close_tip);
                }
            });
        }
    }
}
