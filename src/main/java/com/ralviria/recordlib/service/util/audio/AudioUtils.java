package com.ralviria.recordlib.service.util.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioUtils {

    /**
     * Reads count 16-bit samples from the start of the buffer. The recorder writes them in the
     * device's byte order, so the buffer is set to that order, which later puts keep.
     */
    public static short[] byteToShortArray(ByteBuffer buffer, int count) {
        short[] samples = new short[count];
        buffer.order(ByteOrder.nativeOrder());
        buffer.position(0);
        buffer.asShortBuffer().get(samples, 0, count);
        return samples;
    }
}
