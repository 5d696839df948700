/*
 * Applies optional GPU processing to video frames: a beauty pass that renders an input texture
 * into an offscreen framebuffer, and a watermark drawn over the currently bound target. All
 * drawing reuses one full-screen quad layout (vertex count, strides), while the watermark supplies
 * its own vertex and texture-coordinate buffers. Callers set the surface size and watermark
 * setting, then call switchFilterType to create the watermark filter, then call renderWatermark
 * each frame on the GL thread. The needsUpdate flag and a zero texture handle make renderWatermark
 * rebuild GL resources lazily after any of those changes.
 */
package com.pili.pldroid.streaming.processing;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import com.pili.pldroid.streaming.CameraStreamingSetting.VIDEO_FILTER_TYPE;
import com.pili.pldroid.streaming.SharedLibraryNameHelper;
import com.pili.pldroid.streaming.WatermarkSetting;
import com.pili.pldroid.streaming.av.gles.GlUtil;
import com.pili.pldroid.streaming.processing.image.BeautyFilter;
import com.pili.pldroid.streaming.processing.image.ImageFilter;
import com.pili.pldroid.streaming.processing.image.ImageFilterListener;
import com.pili.pldroid.streaming.processing.image.WatermarkFilter;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class FilterHWProcessor {
    /**
     * Byte stride of one texture coordinate pair: two floats of four bytes each.
     */
    private static final int TEX_COORD_STRIDE = 8;
    /**
     * Four corners of the clip-space quad, two floats per vertex; TEXTURE_COORDS lists the
     * matching texture corners in the same order.
     */
    private static final float[] VERTEX_COORDS = new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] TEXTURE_COORDS = new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    /**
     * Shared by every instance; the constructor points each instance's buffers at these.
     */
    private static final FloatBuffer VERTEX_BUFFER;
    private static final FloatBuffer TEXTURE_BUFFER;
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private int coordsPerVertex;
    private int vertexCount;
    private int vertexStride;
    private int texCoordStride;
    private ImageFilter watermarkFilter;
    private ImageFilter beautyFilter;
    /**
     * A value of 0 means no offscreen target exists yet, and applyBeautyFilter then allocates one
     * at the size passed to it.
     */
    private int offscreenTexture;
    private int framebuffer;
    private int surfaceWidth;
    private int surfaceHeight;
    private WatermarkSetting watermarkSetting;
    private boolean licenseCheck;
    private FloatBuffer watermarkVertices;
    private FloatBuffer watermarkTexCoords;
    /**
     * 0 means the texture must be built on the next update; -1 means a build was tried with no
     * setting or bitmap.
     */
    private int watermarkTexture;
    /**
     * Set whenever the size, setting or filter changes; renderWatermark clears it and rebuilds the
     * watermark buffers once.
     */
    private boolean needsUpdate;

    static {
        VERTEX_BUFFER = GlUtil.createFloatBuffer(VERTEX_COORDS);
        TEXTURE_BUFFER = GlUtil.createFloatBuffer(TEXTURE_COORDS);
    }

    public FilterHWProcessor(boolean withLicenseCheck) {
        this.licenseCheck = withLicenseCheck;
        this.vertexBuffer = VERTEX_BUFFER;
        this.texCoordBuffer = TEXTURE_BUFFER;
        this.coordsPerVertex = 2;
        // Two coordinates × 4 bytes gives a stride of 8, and 8 floats / 2 gives vertexCount = 4
        // corners.
        this.vertexStride = this.coordsPerVertex * 4;
        this.vertexCount = VERTEX_COORDS.length / this.coordsPerVertex;
        this.texCoordStride = TEX_COORD_STRIDE;
    }

    /**
     * When the check is disabled this returns true without calling verify; otherwise verify's
     * result decides.
     */
    private static boolean checkLicense(boolean enabled) {
        return !enabled || SharedLibraryNameHelper.verify(true);
    }

    // Creates an RGBA texture and a framebuffer that renders into it.
    private void prepareFramebuffer(int width, int height) {
        GlUtil.checkGlError("start");
        // One-element array reused for both the texture handle and the framebuffer handle.
        int[] handles = new int[1];
        GLES20.glGenTextures(1, handles, 0);
        GlUtil.checkGlError("glGenTextures");
        this.offscreenTexture = handles[0];
        new StringBuilder("prepareFramebuffer mOffscreenTexture:").append(this.offscreenTexture);
        GLES20.glBindTexture(3553, this.offscreenTexture);
        GlUtil.checkGlError("glBindTexture");
        // Storage is allocated at width×height with no data; its contents stay undefined until the
        // beauty pass draws into it.
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        GLES20.glTexParameterf(3553, 10240, 9729.0F);
        GLES20.glTexParameterf(3553, 10241, 9729.0F);
        GLES20.glTexParameterf(3553, 10242, 33071.0F);
        GLES20.glTexParameterf(3553, 10243, 33071.0F);
        GlUtil.checkGlError("glTexParameter");
        GLES20.glGenFramebuffers(1, handles, 0);
        GlUtil.checkGlError("glGenFramebuffers");
        this.framebuffer = handles[0];
        GLES20.glBindFramebuffer(36160, this.framebuffer);
        GlUtil.checkGlError("glBindFramebuffer " + this.framebuffer);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.offscreenTexture, 0);
        // Completeness can only be checked after the attachment; on failure the exception leaves
        // this framebuffer bound.
        int status = GLES20.glCheckFramebufferStatus(36160);
        if (status != 36053) {
            throw new RuntimeException("Framebuffer not complete, status=" + status);
        } else {
            // Unbinds both so later drawing goes to the default framebuffer.
            GLES20.glBindTexture(3553, 0);
            GLES20.glBindFramebuffer(36160, 0);
            GlUtil.checkGlError("glBindFramebuffer");
        }
    }

    // Beauty filtering is switched off.
    private static boolean isFilterEnabled() {
        return false;
    }

    /**
     * Uploads the watermark bitmap as a texture and sets watermarkTexture to its handle, or to -1
     * when there is nothing to upload. A GL context must be current on the calling thread.
     */
    private void prepareWatermarkTexture() {
        if (this.watermarkSetting == null) {
            Log.w("FilterHWProcessor", "no settings for watermarkTexture");
            this.watermarkTexture = -1;
        } else {
            Bitmap bitmap = this.watermarkSetting.getWatermarkBitmap();
            if (bitmap == null) {
                Log.w("FilterHWProcessor", "no resources for watermarkTexture");
                this.watermarkTexture = -1;
            } else {
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                GlUtil.checkGlError("glGenTextures");
                this.watermarkTexture = textures[0];
                new StringBuilder("prepare watermark Texture:").append(this.watermarkTexture);
                GLES20.glBindTexture(3553, this.watermarkTexture);
                GlUtil.checkGlError("glBindTexture");
                // Pixel bytes come from WatermarkFilter with the setting's alpha applied, and are
                // uploaded at the bitmap's own width and height.
                byte[] pixels = WatermarkFilter.createBitmapBuffer(bitmap, this.watermarkSetting.getAlpha()).array();
                GLES20.glTexImage2D(3553, 0, 6408, bitmap.getWidth(), bitmap.getHeight(), 0, 6408, 5121, ByteBuffer.wrap(pixels));
                GlUtil.checkGlError("glTexImage2D");
                GLES20.glTexParameterf(3553, 10240, 9729.0F);
                GLES20.glTexParameterf(3553, 10241, 9729.0F);
                GLES20.glTexParameterf(3553, 10242, 33071.0F);
                GLES20.glTexParameterf(3553, 10243, 33071.0F);
                GLES20.glBindTexture(3553, 0);
                // After upload the GPU copy is what gets drawn, so the bitmap is recycled.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

            }
        }
    }

    /**
     * The texture is built only when its handle is 0, but the vertex buffer is recomputed on every
     * call from the current surface size, so watermark placement follows resizes.
     */
    private void updateWatermarkBuffers() {
        if (this.watermarkSetting != null) {
            if (this.watermarkTexture == 0) {
                this.prepareWatermarkTexture();
                new StringBuilder("Initialize watermark texture:").append(this.watermarkTexture);
            }

            this.watermarkVertices = WatermarkFilter.createVertexBuffer(this.watermarkSetting, this.surfaceWidth, this.surfaceHeight);
            this.watermarkTexCoords = WatermarkFilter.createTexCoordBuffer();
        }

    }

    /**
     * Returns the texture to draw next: the input when there is no beauty filter, otherwise the
     * offscreen texture holding the filtered frame. The framebuffer keeps the size from the call
     * that created it until offscreenTexture is reset to 0.
     */
    public final int applyBeautyFilter(int inputTexture, int width, int height) {
        if (this.beautyFilter != null) {
            GLES20.glViewport(0, 0, width, height);
            if (this.offscreenTexture == 0) {
                this.prepareFramebuffer(width, height);
            }

            GLES20.glBindFramebuffer(36160, this.framebuffer);
            if (this.beautyFilter != null) {
                this.beautyFilter.setOutputSize(width, height);
                this.beautyFilter.draw(GlUtil.IDENTITY_MATRIX, this.vertexBuffer, 0, this.vertexCount, this.coordsPerVertex, this.vertexStride, this.texCoordBuffer, inputTexture, this.texCoordStride);
            }

            GLES20.glBindFramebuffer(36160, 0);
            // Restores the surface viewport, so updateSurfaceSize must already have run for later
            // drawing to cover the surface.
            GLES20.glViewport(0, 0, this.surfaceWidth, this.surfaceHeight);
            inputTexture = this.offscreenTexture;
        }

        return inputTexture;
    }

    /**
     * Clears only watermark state; releaseBeautyFilter handles the beauty filter. Resetting the
     * handle to 0 makes the next update rebuild the texture once a new filter exists.
     */
    public final void release() {
        if (this.watermarkFilter != null) {
            this.watermarkFilter.release();
        }

        this.watermarkFilter = null;
        this.watermarkVertices = null;
        this.watermarkTexCoords = null;
        this.watermarkTexture = 0;
    }

    /**
     * Only records the size here; the GL-side rebuild waits for the next renderWatermark through
     * needsUpdate.
     */
    public final void updateSurfaceSize(int width, int height) {
        new StringBuilder("updateSurfaceSize w:").append(width).append(",h:").append(height).append(",sw:").append(this.surfaceWidth).append(",sh:").append(this.surfaceHeight);
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        this.needsUpdate = true;
        WatermarkFilter.adjustForSurface(this.watermarkSetting, width, height);
    }

    public final void setFilterType(VIDEO_FILTER_TYPE filterType) {
        if (isFilterEnabled()) {
            new StringBuilder("setFilterType filterType:").append(filterType);
            if (this.beautyFilter != null) {
                this.beautyFilter.release();
            }

            if (filterType == VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY) {
                this.beautyFilter = new BeautyFilter();
            } else {
                this.beautyFilter = null;
            }

            this.offscreenTexture = 0;
        }
    }

    /**
     * A null setting is ignored, so an existing setting can't be cleared here. The setting is
     * drawn only after switchFilterType creates a watermark filter.
     */
    public final void setWatermarkSetting(WatermarkSetting setting) {
        if (setting != null) {
            this.watermarkTexture = 0;
            this.needsUpdate = true;
            this.watermarkSetting = setting;
        }
    }

    /**
     * Reaches only the filters that exist now; filters created later by switchFilterType don't
     * receive this listener.
     */
    public final void setFilterListener(ImageFilterListener listener) {
        if (this.beautyFilter != null) {
            this.beautyFilter.setListener(listener);
        }

        if (this.watermarkFilter != null) {
            this.watermarkFilter.setListener(listener);
        }

    }

    public final void releaseBeautyFilter() {
        if (this.beautyFilter != null) {
            this.beautyFilter.release();
        }

        this.beautyFilter = null;
        this.offscreenTexture = 0;
    }

    public final void setBeautySize(int width, int height) {
        if (this.beautyFilter != null) {
            this.beautyFilter.setOutputSize(width, height);
        }

    }

    /**
     * When the license check passes, the old watermark filter is released and a new one is made
     * only if a setting exists. If the check fails, the watermark filter, flag and handle keep
     * their current values.
     */
    public final void switchFilterType(VIDEO_FILTER_TYPE filterType) {
        ImageFilter filter;
        if (isFilterEnabled()) {
            if (this.beautyFilter != null) {
                this.beautyFilter.release();
            }

            if (filterType == VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY) {
                this.beautyFilter = new BeautyFilter();
            } else {
                this.beautyFilter = null;
            }

            this.offscreenTexture = 0;
        }

        if (checkLicense(this.licenseCheck)) {
            if (this.watermarkFilter != null) {
                this.watermarkFilter.release();
                this.watermarkFilter = null;
            }

            if (this.watermarkSetting != null) {
                filter = new WatermarkFilter();
                this.watermarkFilter = filter;
            }

            this.needsUpdate = true;
            this.watermarkTexture = 0;
        }

    }

    /**
     * Draws onto whatever framebuffer is bound, using the shared vertex count and strides with the
     * watermark's own buffers. Drawing is skipped while either buffer is missing or the texture
     * handle is 0.
     */
    public final void renderWatermark() {
        if (this.watermarkFilter != null) {
            if (this.needsUpdate) {
                this.needsUpdate = false;
                this.updateWatermarkBuffers();
            }

            if (this.watermarkVertices != null && this.watermarkTexCoords != null && this.watermarkTexture != 0) {
                this.watermarkFilter.draw(GlUtil.IDENTITY_MATRIX, this.watermarkVertices, 0, this.vertexCount, this.coordsPerVertex, this.vertexStride, this.watermarkTexCoords, this.watermarkTexture, this.texCoordStride);
            }
        }

    }
}
