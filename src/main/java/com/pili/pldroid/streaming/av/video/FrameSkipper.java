/*
 * Process-wide singleton that throttles frames. When enabled, shouldSkipFrame rejects any frame
 * that arrives sooner than 80% of the configured interval after the last accepted frame.
 */
package com.pili.pldroid.streaming.av.video;

public final class FrameSkipper {
    private static final FrameSkipper instance = new FrameSkipper();
    private boolean enabled = false;
    private int minIntervalMillis;
    private long lastFrameTime;

    public static FrameSkipper getInstance() {
        return instance;
    }

    public final void setFrameInterval(int intervalMillis) {
        // Zero marks no frame accepted yet, so the next frame always passes.
        this.lastFrameTime = 0L;
        // For example, a 40 ms interval gives a 32 ms minimum gap.
        this.minIntervalMillis = (int) (intervalMillis * 0.8f);
        new StringBuilder().append(this.minIntervalMillis);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean shouldSkipFrame() {
        if (this.enabled) {
            int t = (int) (System.currentTimeMillis() - this.lastFrameTime);
            if (this.lastFrameTime != 0 && t < this.minIntervalMillis) {
                return true;
            }
            // Only accepted frames move the timestamp, so skipped frames do not extend the wait.
            this.lastFrameTime = System.currentTimeMillis();
        }
        return false;
    }
}
