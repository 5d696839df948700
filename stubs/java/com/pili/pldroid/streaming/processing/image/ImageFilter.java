// Stand-in for the streaming engine's GL image filter (the engine's renderer and shaders are not here): takes its calls and
// draws nothing.
package com.pili.pldroid.streaming.processing.image;

import java.nio.FloatBuffer;

public class ImageFilter {
    private ImageFilterListener listener;

    public void setListener(ImageFilterListener listener) {
        this.listener = listener;
    }

    public void setOutputSize(int width, int height) {
    }

    public void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex, int vertexCount, int coordsPerVertex,
                     int vertexStride, FloatBuffer texCoordBuffer, int textureId, int texCoordStride) {
    }

    public void release() {
        listener = null;
    }
}
