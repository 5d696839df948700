/*
 * Routes messages posted to the encoder thread's looper to the TextureMovieTransfer it serves,
 * picking the action by the message code. Code 0 starts recording with a StartParams, 1 stops it,
 * 2 draws a frame, 5 quits the looper and 6 captures a frame. Codes 3, 4 and any other code throw.
 * The transfer is held only weakly, so if it has been collected the message is dropped with a
 * warning.
 */
package com.pili.pldroid.streaming.av.video;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.pili.pldroid.streaming.FrameCapturedCallback;

import java.lang.ref.WeakReference;

public class EncoderHandler extends Handler {
    /**
     * Weak so that queued messages do not keep the transfer alive after its owner lets it go.
     */
    private WeakReference<TextureMovieTransfer> encoderRef;

    public EncoderHandler(TextureMovieTransfer encoder) {
        this.encoderRef = new WeakReference<>(encoder);
    }

    @Override
    public void handleMessage(Message inputMessage) {
        boolean isCustomFilterEnabled = false;
        int what = inputMessage.what;
        Object inputObj = inputMessage.obj;
        TextureMovieTransfer videoEncoder = this.encoderRef.get();
        if (videoEncoder == null) {
            Log.w("TextureMovieTransfer", "EncoderHandler.handleMessage: encoder is null");
            return;
        }
        switch (what) {
            case 0:
                videoEncoder.handleStartRecording((StartParams) inputObj);
                return;
            case 1:
                videoEncoder.handleStopRecording();
                break;
            case 2:
                // arg1 carries the texture id and arg2 the custom-filter flag: exactly 1 gives
                // true, and any other value gives false because the local default is false.
                videoEncoder.handleFrameAvailable(inputMessage.arg1, (SurfaceTexture) inputObj, inputMessage.arg2 == 1 ? true : isCustomFilterEnabled);
                return;
            case 3:
            case 4:
            default:
                throw new RuntimeException("Unhandled msg what=" + what);
            case 5:
                // Quitting makes Looper.loop() in TextureMovieTransfer.run() return, which then
                // runs its cleanup.
                Looper.myLooper().quit();
                return;
            case 6:
                videoEncoder.handleFrameCapture((FrameCapturedCallback) inputMessage.obj);
                return;
        }
    }
}
