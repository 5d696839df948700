// Stand-in for the streaming engine's camera encoder (there is no camera or encoder here): it never encodes.
package com.ralviria.recordlib.service.hardware;

import android.graphics.SurfaceTexture;

public class CameraEncoder {
    private SurfaceTexture surfaceTexture;

    public Object getPreviewConfig() {
        return null;
    }

    public void createSurfaceTexture(int textureId) {
        surfaceTexture = new SurfaceTexture(textureId);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void handleSurfaceChanged() {
    }

    public boolean isEncoding() {
        return false;
    }
}
