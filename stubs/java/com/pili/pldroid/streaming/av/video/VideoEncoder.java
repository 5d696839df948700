// Stand-in for the streaming engine's video encoder (there is no encoder here): it takes frames and encodes nothing.
package com.pili.pldroid.streaming.av.video;

import android.view.Surface;

import com.pili.pldroid.streaming.av.muxer.Muxer;

import java.io.IOException;

public class VideoEncoder {

    public VideoEncoder(Muxer muxer) throws IOException {
    }

    /**
     * There is no codec, so there is no input surface.
     */
    public Surface getInputSurface() {
        return null;
    }

    public void drainEncoder(boolean endOfStream) {
    }

    public void signalEndOfStream() {
    }

    public void setFrameInterval(int intervalMillis) {
    }

    public void release() {
    }
}
