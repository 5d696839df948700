// Stand-in for the streaming engine's configuration (the engine is not here): it keeps what the caller sets.
package com.ralviria.recordlib.service.core;

public class KSYStreamerConfig {
    int videoResolution;
    int frameRate;
    int maxAverageVideoBitrate;
    int minAverageVideoBitrate;
    int initAverageVideoBitrate;
    int audioBitrate;
    int sampleAudioRateInHz;
    int audioChannels = 1;
    ENCODE_METHOD encodeMethod;
    boolean defaultLandscape;
    boolean enableStreamStatModule;
    boolean frontCameraMirror;

    public enum ENCODE_METHOD {
        SOFTWARE
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public int getSampleAudioRateInHz() {
        return sampleAudioRateInHz;
    }

    public static class Builder {
        private final KSYStreamerConfig config = new KSYStreamerConfig();

        public Builder setVideoResolution(int resolution) {
            config.videoResolution = resolution;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            config.frameRate = frameRate;
            return this;
        }

        public Builder setMaxAverageVideoBitrate(int bitrate) {
            config.maxAverageVideoBitrate = bitrate;
            return this;
        }

        public Builder setMinAverageVideoBitrate(int bitrate) {
            config.minAverageVideoBitrate = bitrate;
            return this;
        }

        public Builder setInitAverageVideoBitrate(int bitrate) {
            config.initAverageVideoBitrate = bitrate;
            return this;
        }

        public Builder setAudioBitrate(int bitrate) {
            config.audioBitrate = bitrate;
            return this;
        }

        public Builder setSampleAudioRateInHz(int rate) {
            config.sampleAudioRateInHz = rate;
            return this;
        }

        public Builder setEncodeMethod(ENCODE_METHOD method) {
            config.encodeMethod = method;
            return this;
        }

        public Builder setDefaultLandscape(boolean landscape) {
            config.defaultLandscape = landscape;
            return this;
        }

        public Builder setEnableStreamStatModule(boolean enable) {
            config.enableStreamStatModule = enable;
            return this;
        }

        public Builder setFrontCameraMirror(boolean mirror) {
            config.frontCameraMirror = mirror;
            return this;
        }

        public KSYStreamerConfig build() {
            return config;
        }
    }
}
