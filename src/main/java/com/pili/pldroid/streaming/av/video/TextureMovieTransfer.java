/*
 * Feeds camera textures into a hardware video encoder on a dedicated looper thread. Caller threads
 * use startRecording, onFrameAvailable and stopEncoding, which post messages to EncoderHandler.
 * The handle* methods then run on the encoder thread, which alone owns the EGL context, the window
 * surface over the encoder's input surface, the renderer and the filter processor. run() must be
 * active first, because it creates the handler. Frames pass FrameSkipper and optional
 * every-other-frame dropping, then are drawn with the watermark and swapped into the encoder with
 * the texture's timestamp.
 */
package com.pili.pldroid.streaming.av.video;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Log;

import com.pili.pldroid.streaming.FrameCapturedCallback;
import com.pili.pldroid.streaming.WatermarkSetting;
import com.pili.pldroid.streaming.av.gles.EglCore;
import com.pili.pldroid.streaming.av.gles.FullScreenRenderer;
import com.pili.pldroid.streaming.av.gles.GlUtil;
import com.pili.pldroid.streaming.av.gles.ProgramType;
import com.pili.pldroid.streaming.av.gles.TextureProgram;
import com.pili.pldroid.streaming.av.gles.WindowSurface;
import com.pili.pldroid.streaming.av.muxer.Muxer;
import com.pili.pldroid.streaming.common.CommonUtils;
import com.pili.pldroid.streaming.processing.FilterHWProcessor;
import com.pili.pldroid.streaming.qos.QosReporter;

import java.io.IOException;

public class TextureMovieTransfer extends EncoderThread {
    private StartParams startParams;
    /**
     * Refilled from the SurfaceTexture on every frame, so no matrix is allocated per frame.
     */
    private float[] transformMatrix = new float[16];
    private EglCore eglCore;
    private WindowSurface inputWindowSurface;
    private FullScreenRenderer fullScreen;
    /**
     * Volatile because run() sets and clears it on the encoder thread while caller threads read
     * it.
     */
    private volatile EncoderHandler encoderHandler;
    private VideoEncoder videoEncoder;
    private FilterHWProcessor filterProcessor = new FilterHWProcessor(false);

    /**
     * Runs on the encoder thread for message 6. The callback fires only while a window surface
     * exists, so a request made before start or after stop gets no callback.
     */
    void handleFrameCapture(FrameCapturedCallback frameCapturedCallback) {
        if (this.inputWindowSurface != null) {
            frameCapturedCallback.onFrameCaptured(this.inputWindowSurface.captureFrame());
        }
    }

    /**
     * Runs on the encoder thread for message 0. It creates the encoder first because its input
     * surface backs the window surface. Making that surface current sends later GL drawing into
     * the encoder.
     */
    void handleStartRecording(StartParams startParams) {
        new StringBuilder("handleStartRecording ").append(startParams);
        this.frameCount = 0L;
        this.startParams = startParams;
        Object sharedContext = this.startParams.sharedContext;
        Muxer muxer = this.startParams.muxer;
        boolean mirror = this.startParams.mirror;
        WatermarkSetting watermarkSetting = this.startParams.watermarkSetting;
        try {
            this.videoEncoder = new VideoEncoder(muxer);
            // GL setup failures are only logged and may leave fields null, which
            // handleFrameAvailable checks for. An IOException from creating the encoder escapes as
            // a RuntimeException out of the looper.
            try {
                this.eglCore = new EglCore(sharedContext, 1);
                this.inputWindowSurface = new WindowSurface(this.eglCore, this.videoEncoder.getInputSurface(), true);
                this.inputWindowSurface.makeCurrent();
                this.fullScreen = new FullScreenRenderer(new TextureProgram(com.pili.pldroid.streaming.av.gles.ProgramType.TEXTURE_EXT), mirror);
                // Releases before reconfiguring, dropping any state left from a previous session.
                this.filterProcessor.release();
                this.filterProcessor.setWatermarkSetting(watermarkSetting);
                this.filterProcessor.updateSurfaceSize(this.inputWindowSurface.getWidth(), this.inputWindowSurface.getHeight());
                this.filterProcessor.switchFilterType(this.filterType);
            } catch (Exception e) {
                Log.w("TextureMovieTransfer", "exception:" + e.getMessage());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs on the encoder thread for message 1. Queued frame messages are removed first so nothing
     * is drawn after end of stream is signalled. The remaining output is then drained with the
     * end-of-stream flag before the encoder is released. GL objects are released after it, with
     * the EGL core last.
     */
    final void handleStopRecording() {
        if (this.encoderHandler != null) {
            this.encoderHandler.removeMessages(2);
        }
        this.frameCount = 0L;
        this.videoEncoder.signalEndOfStream();
        this.videoEncoder.drainEncoder(true);
        this.videoEncoder.release();
        if (this.inputWindowSurface != null) {
            this.inputWindowSurface.release();
            this.inputWindowSurface = null;
        }
        if (this.fullScreen != null) {
            this.fullScreen.release(false);
            this.fullScreen = null;
        }
        if (this.eglCore != null) {
            this.eglCore.release();
            this.eglCore = null;
        }
        this.filterProcessor.release();
    }

    @Override
    public void stopEncoding() {
        if (this.encoderHandler != null) {
            this.encoderHandler.removeCallbacksAndMessages(null);
            this.encoderHandler.sendMessage(this.encoderHandler.obtainMessage(1));
            this.encoderHandler.sendMessage(this.encoderHandler.obtainMessage(5));
        }
    }

    @Override
    public void setFrameInterval(int intervalMillis) {
        // Has effect only after handleStartRecording has created the encoder.
        if (this.videoEncoder != null) {
            this.videoEncoder.setFrameInterval(intervalMillis);
        }
    }

    @Override
    @TargetApi(14)
    public void onFrameAvailable(int textureId, SurfaceTexture surfaceTexture, boolean isCustomFilterEnabled) {
        EncoderHandler handler;
        synchronized (this.readyLock) {
            if (!this.ready) {
                return;
            }
            handler = this.encoderHandler;
        }
        if (FrameSkipper.getInstance().shouldSkipFrame()) {
            return;
        }
        this.frameCount += 1;
        // When frame dropping is enabled, every second frame is discarded and counted as dropped
        if (!CommonUtils.isFrameDropEnabled() || (this.frameCount % 2) != 0) {
            // A zero timestamp would become the encoder's presentation time, so such frames are
            // not sent.
            if (surfaceTexture.getTimestamp() == 0) {
                Log.w("TextureMovieTransfer", "HEY: got SurfaceTexture with timestamp of zero");
            } else {
                // The flag is packed into arg2 as 1 or 0 to match EncoderHandler's arg2 == 1 test.
                handler.sendMessage(handler.obtainMessage(2, textureId, isCustomFilterEnabled ? 1 : 0, surfaceTexture));
            }
        } else {
            QosReporter.getInstance().reportEvent(162);
            if (this.startParams != null) {
                this.startParams.muxer.getStats().droppedFrames++;
            }
        }
    }

    @Override
    public void startRecording(Object params) {
        if (this.encoderHandler != null) {
            this.encoderHandler.removeCallbacksAndMessages(null);
        }
        setThreadName("TextureEncoder");
        this.encoderHandler.sendMessage(this.encoderHandler.obtainMessage(0, params));
    }

    @TargetApi(14)
    public void handleFrameAvailable(int textureId, SurfaceTexture surfaceTexture, boolean isCustomFilterEnabled) {
        if (this.videoEncoder == null) {
            new StringBuilder("ERROR. handleFrameAvailable mVideoEncoder:").append(this.videoEncoder);
            return;
        }
        this.videoEncoder.drainEncoder(false);
        if (this.fullScreen == null || this.inputWindowSurface == null) {
            new StringBuilder("ERROR. handleFrameAvailable mFullScreen:").append(this.fullScreen).append(",mInputWindowSurface:").append(this.inputWindowSurface);
            return;
        }
        surfaceTexture.getTransformMatrix(this.transformMatrix);
        if (isCustomFilterEnabled) {
            if (this.fullScreen.getProgram().getProgramType() != ProgramType.TEXTURE_EXT_FILT_CUSTOM) {
                this.fullScreen.changeProgram(new TextureProgram(ProgramType.TEXTURE_EXT_FILT_CUSTOM));
            }
        } else if (this.fullScreen.getProgram().getProgramType() != ProgramType.TEXTURE_EXT) {
            this.fullScreen.changeProgram(new TextureProgram(ProgramType.TEXTURE_EXT));
        }
        // Drawing, watermark, timestamp and swap happen under the shared GlUtil lock. The
        // presentation time is set before the swap so the frame handed to the encoder carries it.
        synchronized (GlUtil.lock) {
            this.fullScreen.drawFrame(textureId, isCustomFilterEnabled, this.transformMatrix);
            this.filterProcessor.renderWatermark();
            this.inputWindowSurface.setPresentationTime(surfaceTexture.getTimestamp());
            this.inputWindowSurface.swapBuffers();
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this.readyLock) {
            this.encoderHandler = new EncoderHandler(this);
            this.ready = true;
            this.readyLock.notify();
        }
        Looper.loop();
        synchronized (this.readyLock) {
            this.running = false;
            this.ready = false;
            this.encoderHandler.removeCallbacksAndMessages(null);
            this.encoderHandler = null;
            if (this.releasable != null) {
                this.releasable.release();
            }
        }
    }
}
