/*
 * Wraps a CameraStreamingManager behind the StreamController interface. createPreviewView builds
 * an AspectFrameLayout holding a GLSurfaceView, and configure, which needs both, creates the
 * streaming profile and camera settings and prepares the manager. setStreamUrl feeds a JSON stream
 * description into that profile, while start, stop, pause, resume and destroy pass straight to the
 * manager. The manager reports back through onStateChanged, which turns its status numbers into
 * StreamEventListener states, and through onRestartStreamingHandled, which starts streaming again.
 */
package com.mia.miababy.module.live.stream;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.utils.QualityChecker;
import com.pili.pldroid.streaming.CameraStreamingManager;
import com.pili.pldroid.streaming.CameraStreamingManager.StreamingSessionListener;
import com.pili.pldroid.streaming.CameraStreamingManager.StreamingStateListener;
import com.pili.pldroid.streaming.CameraStreamingSetting;
import com.pili.pldroid.streaming.StreamingProfile;
import com.pili.pldroid.streaming.widget.AspectFrameLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七牛的推流封装
 */
public final class PiliStreamController implements StreamController,
        StreamingSessionListener, StreamingStateListener {

    private Context context;
    /**
     * Package-visible so SwitchCameraTask can reach it; it stays null until configure runs.
     */
    CameraStreamingManager manager;
    private AspectFrameLayout previewLayout;
    private GLSurfaceView glView;
    private StreamEventListener callback;
    private StreamingProfile profile;

    private String logTag = "cameraManager";

    @Override
    public final View createPreviewView(Context context) {
        this.context = context;
        previewLayout = new AspectFrameLayout(context);
        previewLayout.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        glView = new GLSurfaceView(context);
        // The GL view fills the layout, and configure hands both to the manager.
        previewLayout.addView(glView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return previewLayout;
    }

    @Override
    public final void reloadCamera() {
        // Posts one switch to the GL view's message queue, so it runs on the main thread 100 ms
        // later. Both createPreviewView and configure must have run first.
        glView.postDelayed(new SwitchCameraTask(this), 100);
    }

    @Override
    public final void setStatusCallback(StreamEventListener callback) {
        this.callback = callback;
    }


    @Override
    public final void setStreamUrl(Object streamInfo) {
        // The string is parsed as a JSON stream description, not used as a bare URL as in
        // KsyStreamController.
        if (streamInfo != null && streamInfo instanceof String) {
            JSONObject json = null;


            try {
                json = new JSONObject((String) streamInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            StreamingProfile.Stream stream = new StreamingProfile.Stream(json);
            // Before configure the profile is null, and the new stream is dropped without effect.
            if (this.profile != null) {
                profile.setStream(stream);
                // Setting the profile again is what hands the updated stream to the manager.
                manager.setStreamingProfile(profile);
            }
        }
    }

    @Override
    public final void configure() {
        this.profile = new StreamingProfile();
        // Video quality is 11 on devices QualityChecker reports as high quality, otherwise 10.
        profile.setVideoQuality(QualityChecker.isHighQuality() ? 11 : 10)
                .setAudioQuality(21)
                .setEncodingSizeLevel(1);
        CameraStreamingSetting setting = new CameraStreamingSetting();
        // Starts on the back camera with continuous focus, built-in face beauty with the values
        // 0.8, 0.5 and 0.5, the beauty filter, and a medium 16:9 preview.
        setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setContinuousFocusModeEnabled(true)
                .setBuiltInFaceBeautyEnabled(true)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.5f, 0.5f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
        // Software encoding for both video and audio. The context, previewLayout and glView all
        // come from createPreviewView.
        manager = new CameraStreamingManager(this.context, previewLayout, glView,
                CameraStreamingManager.EncodingType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        manager.prepare(setting, profile);
        // Listeners are attached after prepare, routing state changes and restart requests to this
        // object.
        manager.setStreamingStateListener(this);
        manager.setStreamingSessionListener(this);
    }

    @Override
    public final void switchCamera() {
        manager.switchCamera();
    }

    @Override
    public final boolean startStream() {
        return manager.startStreaming();
    }

    @Override
    public final boolean stopStream() {
        return manager.stopStreaming();
    }

    @Override
    public final void resume() {
        manager.resume();
    }

    @Override
    public final void pause() {
        manager.pause();
    }

    @Override
    public final void destroy() {
        manager.destroy();
    }

    @Override
    public final Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }


    @Override
    public final boolean onStateHandled(int status, Object extra) {
        return false;
    }

    /**
     * @param status -1: 未知; 0: 准备; 1: 准备就绪时开始推流; 2: 连接中; 3: 推流中; 4: 关机;
     *               5: io 错误; 6: 网络故障; 9: 连接超时; 14: 重新推流; 16: 音频记录失败; 17: 相机打开失败
     * @param extra 附加消息
     */
    @Override
    public final void onStateChanged(int status, Object extra) {
        // Several library states collapse onto one listener state: 5 and 6 both become 12, 16
        // becomes 11, 17 becomes 10, and -1 becomes 13, while 0, 2 and 9 are only logged. The
        // callback is called without a null check, so it must be set before the manager reports
        // any mapped state.
        switch (status) {
            case -1:
                Log.e(logTag, "未知");
                callback.notifyState(13);
                break;
            case 0:
                Log.e(logTag, "准备");
                break;
            case 1:
                Log.e(logTag, "准备就绪时开始推流");
                callback.notifyState(1);
                break;
            case 2:
                Log.e(logTag, "连接中");
                break;
            case 3:
                Log.e(logTag, "推流中");
                callback.notifyState(3);
                break;
            case 4:
                Log.e(logTag, "关机");
                callback.notifyState(4);
                break;
            case 5:
                Log.e(logTag, "io 错误");
                callback.notifyState(12);
                break;
            case 6:
                Log.e(logTag, "网络故障, 停止");
                callback.notifyState(12);
                break;
            case 9:
                Log.e(logTag, "连接超时");
                break;
            case 14:
                // 14 restarts the push directly and sends the listener nothing.
                manager.startStreaming();
                break;
            case 16:
                Log.e(logTag, "音频记录失败");
                callback.notifyState(11);
                break;
            case 17:
                Log.e(logTag, "相机没有权限打开失败了。。。");
                callback.notifyState(10);
                break;
            default:
                break;
        }
    }


    @Override
    public final boolean onRestartStreamingHandled(int error) {
        Log.e(logTag, "回调重连");
        // The result of startStreaming is returned as this callback's answer.
        return manager.startStreaming();
    }

    @Override
    public final boolean onRecordAudioFailedHandled(int error) {
        return false;
    }
}
