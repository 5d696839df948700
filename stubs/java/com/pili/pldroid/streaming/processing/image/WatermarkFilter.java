// Stand-in for the streaming engine's watermark filter (the engine's renderer and shaders are not here): it makes the buffers
// a watermark is drawn from, over the whole surface, and draws nothing.
package com.pili.pldroid.streaming.processing.image;

import android.graphics.Bitmap;

import com.pili.pldroid.streaming.WatermarkSetting;
import com.pili.pldroid.streaming.av.gles.GlUtil;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class WatermarkFilter extends ImageFilter {

    /**
     * The bitmap's pixels as RGBA bytes, each alpha scaled by alpha/255.
     */
    public static ByteBuffer createBitmapBuffer(Bitmap bitmap, int alpha) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        byte[] pixels = buffer.array();
        for (int i = 3; i < pixels.length; i += 4) {
            pixels[i] = (byte) ((pixels[i] & 0xff) * alpha / 255);
        }
        buffer.position(0);
        return buffer;
    }

    public static FloatBuffer createVertexBuffer(WatermarkSetting setting, int surfaceWidth, int surfaceHeight) {
        return GlUtil.createFloatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    }

    public static FloatBuffer createTexCoordBuffer() {
        return GlUtil.createFloatBuffer(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
    }

    public static void adjustForSurface(WatermarkSetting setting, int surfaceWidth, int surfaceHeight) {
    }
}
