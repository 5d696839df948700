// Stand-in for the streaming engine's native reverb (its library is not here): the samples pass unchanged.
package com.ralviria.recordlib.service.util.audio;

public class ReverbUtils {

    public static long create(int sampleRate) {
        return 0L;
    }

    public static void setLevel(long handle, int level) {
    }

    public static short[] process(long handle, short[] samples, int count) {
        return samples;
    }

    public static void delete(long handle) {
    }
}
