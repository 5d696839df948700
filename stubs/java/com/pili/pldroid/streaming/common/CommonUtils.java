// Stand-in for the streaming engine's settings (the engine is not here): frame dropping is off.
package com.pili.pldroid.streaming.common;

public class CommonUtils {

    public static boolean isFrameDropEnabled() {
        return false;
    }
}
