/*
 * Checks the shared frame skipper. While it is enabled, the second of two back-to-back frames is
 * skipped, since 60,000 leaves a long window. Setting an interval forgets the last frame, and once
 * the skipper is disabled no frame is skipped.
 */
package com.pili.pldroid.streaming.av.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FrameSkipperTest {

    @Test
    public void aFrameSoonerThanFourFifthsOfTheIntervalIsSkippedOnlyWhileEnabled() {
        FrameSkipper skipper = FrameSkipper.getInstance();
        skipper.setEnabled(true);
        skipper.setFrameInterval(60_000);
        assertFalse(skipper.shouldSkipFrame());
        assertTrue(skipper.shouldSkipFrame());
        // A new interval forgets the last frame.
        skipper.setFrameInterval(60_000);
        assertFalse(skipper.shouldSkipFrame());
        skipper.setFrameInterval(0);
        assertFalse(skipper.shouldSkipFrame());
        skipper.setFrameInterval(60_000);
        skipper.setEnabled(false);
        assertFalse(skipper.shouldSkipFrame());
        assertFalse(skipper.shouldSkipFrame());
    }
}
