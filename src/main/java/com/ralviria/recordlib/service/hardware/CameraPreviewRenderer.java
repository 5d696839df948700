/*
 * Draws each camera preview frame and, while the encoder is encoding, layers overlays and filters
 * on top before latching the next camera image. The constructor takes the preview config from the
 * encoder. onSurfaceCreated has the encoder build its SurfaceTexture on the renderer's texture,
 * and onDrawFrame later reads that texture's transform matrix and calls updateTexImage on it, so
 * surface creation must come before the first encoding draw. Overlay and filter fields are set by
 * other callers and torn down here when they are disabled or fail.
 */
package com.ralviria.recordlib.service.hardware;

import android.graphics.Bitmap;

import com.ralviria.recordlib.service.hardware.ksyfilter.BitmapFilter;
import com.ralviria.recordlib.service.hardware.ksyfilter.ImageFilterStage;
import com.ralviria.recordlib.service.stats.StreamStatusEventHandler;
import com.ralviria.recordlib.service.streamer.preview.PreviewRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class CameraPreviewRenderer extends PreviewRenderer {

	private CameraEncoder encoder;
	private boolean startPending = true;
	
	public CameraPreviewRenderer(CameraEncoder encoder) {
		this.encoder = encoder;
		setPreviewConfig(encoder.getPreviewConfig());
	}

    /**
     * Only the secondary overlay is destroyed here; the main overlay and image filter are released
     * inside onDrawFrame when their enabled flags are cleared.
     */
    public void releaseFilters() {
        if (secondaryOverlay != null) {
            secondaryOverlay.destroy();
            secondaryOverlay = null;
        }
    }

    public void initFilter(int width, int height) {
        imageFilter = new ImageFilterStage();
        imageFilter.prepare(width, height);
    }

    public void setOverlayBitmap(Bitmap bitmap) {
    	overlay = new BitmapFilter(bitmap);
    }
    
    public void setStartPending(boolean pending) {
    	startPending = pending;
    }
    
    public void setSecondaryOverlay(Bitmap bitmap) {
        secondaryOverlay = new BitmapFilter(bitmap, true);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            // A failure in the base draw is logged and reported as event 5002, and the encoding
            // steps below still run.
            super.onDrawFrame(gl);
        } catch (Exception e) {
            e.printStackTrace();
            StreamStatusEventHandler
                    .getInstance()
                    .emitEvent(
                            5002,
                            0, 0, null);
        }

		if (encoder.isEncoding()) {
			// Event 1000 is emitted on the first encoding frame only; setStartPending(true) arms
			// it again for the next start.
			if (startPending) {
				StreamStatusEventHandler.getInstance().emitEvent(
						1000, 0, 0, null);
				startPending = false;
			}
			
            // The current image is rendered with its matrix first, so the overlays and filters are
            // drawn over it. The next camera frame is latched at the end, for the following draw.
            encoder.getSurfaceTexture().getTransformMatrix(transformMatrix);
            if (isExternalTextureUsed()) {
                drawer.render(externalTextureId, coordsHelper.fromTransformMatrix(transformMatrix));
            } else {
                drawer.render(textureId, coordsHelper.fromTransformMatrix(transformMatrix));
            }

			try {
                if (secondaryOverlay != null) {
                    secondaryOverlay.draw();
                }
                if (overlayEnabled && overlay != null) {
                    overlay.draw();
                } else if (!overlayEnabled && overlay != null) {
                	overlay.destroy();
                	overlay = null;
                }
                if (imageFilterEnabled && imageFilter != null) {
                	try {
                		imageFilter.draw();
                	} catch (Exception e) {
                		imageFilter.destroy();
                		imageFilter = null;
                	}
                } else if (!imageFilterEnabled && imageFilter != null) {
                	imageFilter.destroy();
                	imageFilter = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                StreamStatusEventHandler.getInstance().emitEvent(5001, 0, 0, null);
            }

            try {
                // Failures in the extra filter are only logged, so they never skip the texture
                // update below.
                if (extraFilter != null) {
                    extraFilter.draw();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            try {
                encoder.getSurfaceTexture().updateTexImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		super.onSurfaceChanged(gl, width, height);
		if (encoder != null) {
			encoder.handleSurfaceChanged();
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
        encoder.createSurfaceTexture(textureId);
	}
	
}
