/*
 * Drives a KSYStreamer for live push streaming. createPreviewView must run first to supply the
 * context and preview view, and configure then builds the streamer. Only after that may
 * setStreamUrl, startStream and the camera calls be used. Library status codes arriving in
 * onStatus become StreamEventListener states, and codes that stop the push queue a ReconnectTask
 * on a single-thread executor. The paused flag, stored URL, attempt counter and executor are
 * package-visible so ReconnectTask can read and update them.
 */
package com.mia.miababy.module.live.stream;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;

import com.ralviria.recordlib.service.core.KSYStreamer;
import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.streamer.OnStatusListener;
import com.ralviria.recordlib.service.view.CameraGLSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 金山云的推流封装类
 */
public final class KsyStreamController implements GLSurfaceView.Renderer, OnStatusListener, StreamController {
    /**
     * Receives the numeric states listed in StreamEventListener. onStatus calls it without a null
     * check for most codes, so it has to be set before streaming starts.
     */
    StreamEventListener callback;

    /**
     * Last string given to setStreamUrl; ReconnectTask re-applies it and does nothing while it is
     * empty.
     */
    String streamUrl;
    KSYStreamer streamer;
    private KSYStreamerConfig.Builder configBuilder;
    private KSYStreamerConfig streamerConfig;
    private Context appContext;
    private GLSurfaceView previewView;

    /**
     * True between pause and resume. resume uses it to tell a return from pause apart from a first
     * resume, and ReconnectTask skips all work while it is set.
     */
    boolean paused;
    /**
     * Reconnect tries counted across every queued ReconnectTask; only a status code of 0 in
     * onStatus resets it to 0.
     */
    int reconnectAttempts;
    /**
     * One thread, so queued reconnect tasks run one after another, never in parallel. Once it is
     * shut down by destroy or by a ReconnectTask giving up, no further reconnects are queued.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    int maxReconnectAttempts = 5;

    /**
     * The isShutdown check matters because submitting to a shut-down executor throws
     * RejectedExecutionException.
     */
    private void scheduleReconnect() {
        if (!this.executor.isShutdown()) {
            this.executor.submit(new ReconnectTask(this));
        }
    }

    @Override
    public final View createPreviewView(Context context) {
        this.appContext = context;
        this.previewView = new CameraGLSurfaceView(context);
        return this.previewView;
    }

    @Override
    public final void reloadCamera() {
        // Two switches in a row end on the camera that was active before, so the net effect is
        // reopening the current camera.
        this.streamer.switchCamera();
        this.streamer.switchCamera();
    }

    @Override
    public final void setStatusCallback(StreamEventListener callback) {
        this.callback = callback;
    }

    /**
     * 设置流地址
     * @param streamInfo 推流地址字符串
     */
    @Override
    public final void setStreamUrl(Object streamInfo) {
        // Null and non-String input are ignored. The streamer must already exist, so configure has
        // to run before this.
        if(streamInfo != null && streamInfo instanceof String) {
            String url = (String)streamInfo;
            this.streamUrl = url;
            this.streamer.updateUrl(streamUrl);
        }

    }

    @Override
    public final void configure() {
        // Reads appContext and previewView, so createPreviewView must have been called first.
        configBuilder = new KSYStreamerConfig.Builder();
        configBuilder.setVideoResolution(1);
        configBuilder.setFrameRate(15);
        // Together with the two calls below, this bounds the average video bitrate between 200 and
        // 800, starting at 500.
        configBuilder.setMaxAverageVideoBitrate(800);
        configBuilder.setMinAverageVideoBitrate(200);
        configBuilder.setInitAverageVideoBitrate(500);

        configBuilder.setAudioBitrate(48);
        configBuilder.setSampleAudioRateInHz(44100);
        // Software encoding, portrait by default, and a mirrored front camera.
        configBuilder.setEncodeMethod(KSYStreamerConfig.ENCODE_METHOD.SOFTWARE);
        configBuilder.setDefaultLandscape(false);
        configBuilder.setEnableStreamStatModule(true);
        configBuilder.setFrontCameraMirror(true);
        streamerConfig = configBuilder.build();
        streamer = new KSYStreamer(this.appContext);
        streamer.setConfig(streamerConfig);
        streamer.setDisplayPreview(this.previewView);
        streamer.setBeautyFilter(19);
        // From here on every library status code is delivered to onStatus.
        streamer.setOnStatusListener(this);
    }

    @Override
    public final void switchCamera() {
        streamer.switchCamera();
    }

    @Override
    public final boolean startStream() {
        Log.e("KSYCameraActivity", "开始推流");
        return streamer.startStream();
    }

    @Override
    public final boolean stopStream() {
        Log.e("KSYCameraActivity", "停止推流");
        return streamer.stopStream();
    }

    @Override
    public final void resume() {
        // The streamer is resumed before any reconnect is queued.
        streamer.onResume();
        // Only a resume that follows pause, with a callback set, reports state 3 and queues a
        // reconnect. A first resume, or one with no callback, just resumes the streamer.
        if (callback != null && paused) {
            callback.notifyState(3);
            //断网/切后台回来进行重连接
            scheduleReconnect();
        }
        paused = false;
    }

    @Override
    public final void pause() {
        if (callback != null) {
            // State 4 (shut down) is reported before the streamer itself pauses.
            callback.notifyState(4);
        }
        streamer.onPause();
        paused = true;
    }


    /**
     * 推流器销毁
     */
    @Override
    public final void destroy() {
        // Shutting the executor down first means a later failure code can no longer queue a new
        // reconnect against the destroyed streamer.
        executor.shutdown();
        streamer.onDestroy();
    }

    /******** {@link GLSurfaceView.Renderer} 的空实现 ******/

    @Override
    public final void onDrawFrame(GL10 gl) {
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
    }


    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    /**
     * 推流的回调: 推流成功、准备就绪、权限/音频错误, 以及推流停止后的重连
     *
     * @param what  状态码
     * @param msg1  附加参数1
     * @param msg2  附加参数2
     * @param extra 附加消息
     */
    @Override
    public final void onStatus(int what, int msg1, int msg2, String extra) {
        // Set by the stop codes below, so a single reconnect is queued after the switch.
        boolean retry = false;
        switch (what) {
            // -2003 maps to state 11 (audio recording failed), while -2002 and -2001 both map to
            // 10 (camera failed to open).
            case -2003:
                callback.notifyState(11);
                break;
            case -2002:
                callback.notifyState(10);
                break;
            case -2001:
                callback.notifyState(10);
                break;
            // Each stop code from -1011 down to -1003 (there is no -1005 case) only logs and sets
            // retry. For example, -1007, logged as a broken connection, ends with one
            // ReconnectTask queued.
            case -1011:
                //推流停止, 稍后重连
                Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_AUDIO_COVERT_FAILED");
                retry = true;
                break;
            case -1010:
                //推流停止, 稍后重连
                Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_CONNECT_FAILED");
                retry = true;
                break;
            case -1009:
                //推流停止, 稍后重连
                Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_CONNECT_FAILED");
                retry = true;
                break;
            case -1008:
                //推流停止, 稍后重连
                Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_AUDIO_INIT_FAILED");
                retry = true;
                break;
            case -1007:
                //推流停止, 稍后重连
                Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_CONNECT_BREAK");
                retry = true;
                break;
            case -1006:
                //推流停止, 稍后重连
                Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_CONNECT_FAILED");
                retry = true;
                break;
            case -1004:
                //推流停止, 稍后重连
                Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_CODEC_OPEN_FAILED");
                retry = true;
                break;
            case -1003:
                //推流停止, 稍后重连
                Log.e("KSYCameraActivity", "the streaming stopped because KSYVIDEO_ENCODED_FRAMES_FAILED");
                retry = true;
                break;
            case 0:
                //推流成功, 重置重连次数
                reconnectAttempts = 0;
                callback.notifyState(3);
                break;
            // 1000 reports state 1 (ready).
            case 1000:
                Log.e("KSYCameraActivity", "准备就绪");
                callback.notifyState(1);
                break;
            // Any other code changes nothing and sends the listener nothing.
            default:
                break;
        }
        if (retry) {
            scheduleReconnect();
        }
    }
}
