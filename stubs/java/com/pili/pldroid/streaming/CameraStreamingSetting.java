// Stand-in for the streaming engine's camera settings (the engine is not here): it keeps what the caller sets.
package com.pili.pldroid.streaming;

/**
 * Only records each setting and returns itself for chaining, so nothing reaches a camera. Of these
 * fields CameraStreamingManager uses only cameraId, which its switchCamera flips between back and
 * front.
 */
public class CameraStreamingSetting {
    int cameraId;
    boolean continuousFocusModeEnabled;
    boolean builtInFaceBeautyEnabled;
    FaceBeautySetting faceBeautySetting;
    VIDEO_FILTER_TYPE videoFilter;
    PREVIEW_SIZE_LEVEL previewSizeLevel;
    PREVIEW_SIZE_RATIO previewSizeRatio;

    public enum VIDEO_FILTER_TYPE {
        VIDEO_FILTER_BEAUTY
    }

    public enum PREVIEW_SIZE_LEVEL {
        MEDIUM
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_16_9
    }

    public static class FaceBeautySetting {
        final float beautyLevel;
        final float whiten;
        final float redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel;
            this.whiten = whiten;
            this.redden = redden;
        }
    }

    public CameraStreamingSetting setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        this.continuousFocusModeEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) {
        this.builtInFaceBeautyEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) {
        this.faceBeautySetting = setting;
        return this;
    }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE filter) {
        this.videoFilter = filter;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        this.previewSizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        this.previewSizeRatio = ratio;
        return this;
    }
}
