// Stand-in for the streaming engine's EGL window surface (the engine's renderer is not here): it has no size and shows nothing.
package com.pili.pldroid.streaming.av.gles;

import android.graphics.Bitmap;
import android.view.Surface;

public class WindowSurface {

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
    }

    public void makeCurrent() {
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void setPresentationTime(long nanos) {
    }

    public boolean swapBuffers() {
        return true;
    }

    /**
     * Nothing is drawn, so there is no frame to capture.
     */
    public Bitmap captureFrame() {
        return null;
    }

    public void release() {
    }
}
