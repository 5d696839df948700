// Stand-in for the streaming engine's preview renderer (there is no camera or GL renderer here): the state its camera renderer
// draws with; it creates no texture and draws nothing.
package com.ralviria.recordlib.service.streamer.preview;

import android.opengl.GLSurfaceView;

import com.ralviria.recordlib.service.hardware.ksyfilter.BitmapFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.ImageFilterStage;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PreviewRenderer implements GLSurfaceView.Renderer {
    protected final float[] transformMatrix = new float[16];
    protected final CoordsHelper coordsHelper = new CoordsHelper();
    protected final TextureDrawer drawer = new TextureDrawer();
    protected int textureId;
    protected int externalTextureId;
    protected BitmapFilter overlay;
    protected BitmapFilter secondaryOverlay;
    protected BitmapFilter extraFilter;
    protected ImageFilterStage imageFilter;
    protected boolean overlayEnabled;
    protected boolean imageFilterEnabled;
    private Object previewConfig;

    /**
     * Turns a texture transform into the texture coordinates to draw with.
     */
    public static class CoordsHelper {
        public float[] fromTransformMatrix(float[] matrix) {
            return matrix;
        }
    }

    /**
     * Draws a texture with the given coordinates (here: nothing).
     */
    public static class TextureDrawer {
        public void render(int textureId, float[] texCoords) {
        }
    }

    protected void setPreviewConfig(Object previewConfig) {
        this.previewConfig = previewConfig;
    }

    protected boolean isExternalTextureUsed() {
        return externalTextureId != 0;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
