// Stand-in for the streaming engine's audio encoder (there is no encoder here): it holds the capture format and no codec.
package com.ralviria.recordlib.service.hardware;

import android.media.AudioFormat;
import android.media.MediaCodec;

import java.io.IOException;

public class AudioEncoder {
    final int sampleRate;
    final int channelConfig;
    final MediaCodec encoder = null;

    public AudioEncoder(int channels, int bitrate, int sampleRate, AudioEncoderCallback callback) throws IOException {
        this.sampleRate = sampleRate;
        this.channelConfig = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    }

    public MediaCodec getMediaCodec() {
        return encoder;
    }

    public void drain(boolean endOfStream) {
    }

    public void release() {
    }
}
