package com.ralviria.recordlib.service.util.audio;

/**
 * Mixes the picture-in-picture source's sound into each buffer of microphone samples.
 */
public interface OnPipMixerListener {
    short[] onPipMixer(short[] samples, int count);
}
