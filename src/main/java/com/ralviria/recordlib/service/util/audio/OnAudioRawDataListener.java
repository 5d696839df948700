package com.ralviria.recordlib.service.util.audio;

/**
 * Sees each buffer of microphone samples and returns the samples to go on with.
 */
public interface OnAudioRawDataListener {
    short[] OnAudioRawData(short[] samples, int count);
}
