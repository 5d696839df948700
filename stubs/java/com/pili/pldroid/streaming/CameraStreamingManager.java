// Stand-in for the streaming engine's camera session (there is no camera, encoder or streaming server here): a session that
// opens on resume, reports its states to the listeners the code registers, on the main thread, and streams nothing. The qos
// reporter gets the connect and disconnect records.
package com.pili.pldroid.streaming;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.pili.pldroid.qos.QosManager;
import com.pili.pldroid.qos.QosReporter;
import com.pili.pldroid.streaming.widget.AspectFrameLayout;

import java.util.List;

/**
 * Acts out a camera streaming session with no camera, preview or network. resume opens it, and
 * startStreaming succeeds once a profile with a stream is set; each state change is posted to the
 * main thread and delivered to the state listener registered at that time. Unlike the streaming
 * SDK, nothing is captured or sent, the session listener and onStateHandled are never called, and
 * switchCamera only flips the stored camera id.
 */
public class CameraStreamingManager {
    static final int STATE_PREPARING = 0;
    static final int STATE_READY = 1;
    static final int STATE_CONNECTING = 2;
    static final int STATE_STREAMING = 3;
    static final int STATE_SHUTDOWN = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamingStateListener stateListener;
    private StreamingSessionListener sessionListener;
    private CameraStreamingSetting setting;
    private StreamingProfile profile;
    private boolean ready;
    private boolean streaming;

    public enum EncodingType {
        SW_VIDEO_WITH_SW_AUDIO_CODEC
    }

    public interface StreamingStateListener {
        void onStateChanged(int state, Object extra);

        boolean onStateHandled(int state, Object extra);
    }

    public interface StreamingSessionListener {
        boolean onRecordAudioFailedHandled(int error);

        boolean onRestartStreamingHandled(int error);

        Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes);
    }

    public CameraStreamingManager(Context context, AspectFrameLayout previewLayout, GLSurfaceView previewView, EncodingType type) {
    }

    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        this.setting = setting;
        this.profile = profile;
        return true;
    }

    public void setStreamingStateListener(StreamingStateListener listener) {
        this.stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        this.sessionListener = listener;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        this.profile = profile;
    }

    /**
     * Opens the session: PREPARING, then READY.
     */
    public boolean resume() {
        reporter().reportAppResume();
        ready = true;
        notifyState(STATE_PREPARING);
        notifyState(STATE_READY);
        return true;
    }

    public void pause() {
        reporter().reportAppPause();
        stopStreaming();
        ready = false;
    }

    public void destroy() {
        pause();
        stateListener = null;
        sessionListener = null;
    }

    /**
     * Needs an open session and a profile with a stream; then CONNECTING, then STREAMING.
     */
    public boolean startStreaming() {
        if (!ready || streaming || profile == null || profile.stream == null) {
            return false;
        }
        streaming = true;
        reporter().reportStreamConnecting();
        notifyState(STATE_CONNECTING);
        reporter().reportStreamConnected();
        notifyState(STATE_STREAMING);
        return true;
    }

    public boolean stopStreaming() {
        if (!streaming) {
            return false;
        }
        streaming = false;
        reporter().reportStreamDisconnecting();
        reporter().reportStreamDisconnected();
        notifyState(STATE_SHUTDOWN);
        return true;
    }

    public boolean switchCamera() {
        if (setting != null) {
            setting.cameraId = setting.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        return ready;
    }

    private static QosReporter reporter() {
        return QosManager.getInstance().getReporter();
    }

    private void notifyState(final int state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(state, null);
                }
            }
        });
    }
}
