// Stand-in for the streaming engine's encoder thread base (the engine is not here): the state its encoders share.
package com.pili.pldroid.streaming.av.video;

import android.graphics.SurfaceTexture;

import com.pili.pldroid.streaming.CameraStreamingSetting.VIDEO_FILTER_TYPE;

public abstract class EncoderThread extends Thread {
    protected final Object readyLock = new Object();
    protected volatile boolean ready;
    protected volatile boolean running;
    protected long frameCount;
    protected VIDEO_FILTER_TYPE filterType;
    protected Releasable releasable;

    /**
     * Released when the thread's loop ends.
     */
    public interface Releasable {
        void release();
    }

    protected void setThreadName(String name) {
        setName(name);
    }

    public abstract void startRecording(Object params);

    public abstract void stopEncoding();

    public abstract void setFrameInterval(int intervalMillis);

    public abstract void onFrameAvailable(int textureId, SurfaceTexture surfaceTexture, boolean isCustomFilterEnabled);
}
