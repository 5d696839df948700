// Stand-in for the streaming engine's GL image filter (its renderer and shaders are not here). Like a filter whose shader is
// missing, it has no program: it takes its calls and draws nothing.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class KSYImageFilter {
    protected int outputWidth;
    protected int outputHeight;
    protected boolean flipHorizontal;

    public void init() {
    }

    public int drawFrame(int textureId, float[] cubeBuffer) {
        return -1;
    }

    public void drawTexture(int textureId) {
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    public final void destroy() {
        onDestroy();
    }

    public void onDestroy() {
    }
}
