package com.ralviria.recordlib.service.util.audio;

/**
 * Mixes background music into each buffer of microphone samples.
 */
public interface OnBgmMixerListener {
    short[] onBgmMixer(short[] samples, int count);
}
