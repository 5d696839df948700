// Stand-in for the streaming engine (not here): hears a captured frame.
package com.pili.pldroid.streaming;

import android.graphics.Bitmap;

public interface FrameCapturedCallback {
    void onFrameCaptured(Bitmap frame);
}
