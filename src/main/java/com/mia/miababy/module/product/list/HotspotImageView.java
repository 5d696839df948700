/*
 * Shows a ShapeSpecialInfo picture at full display width and draws each hotspot's price over it.
 * Taps go through HotspotGestureListener. setData must run before any drawing or touch, because
 * both walk the hotspot list that it sets.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.Hotspot;
import com.mia.miababy.model.ShapeSpecialInfo;

import java.util.ArrayList;

public final class HotspotImageView extends SimpleDraweeView {

	/**
	 * HotspotGestureListener reads this list to hit-test taps.
	 */
	ArrayList<Hotspot> hotspots;
    private GestureDetector gestureDetector;
    private float scale = 1.0f;

    public HotspotImageView(Context context) {
		super(context);
        this.gestureDetector = new GestureDetector(this.getContext(), new HotspotGestureListener(this));
        // With long press off, a press that is held still ends in onSingleTapUp instead of being
        // taken as a long press.
        this.gestureDetector.setIsLongpressEnabled(false);
	}

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for(Hotspot item : this.hotspots) {
            item.onDrawPrice(canvas, this.scale);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
    	return this.gestureDetector.onTouchEvent(ev);
    }

    public final void setData(final ShapeSpecialInfo data) {
        float width = data.width;
        width *= 1.0f;
        // Keeps the picture's own width-to-height proportions.
        this.setAspectRatio(width / data.height);

        Context context = this.getContext();
        // This is the factor from image pixels to screen pixels: a 750-wide image on a 1080-pixel
        // display gives 1.44. Hotspot regions and prices both use it.
        this.scale = DensityUtil.getDisplayWidth() * 1.0f / data.width;

        ImageLoader.displayImage(data.img, this);

        this.hotspots = data.hotspots;
        for(Hotspot item : this.hotspots) {
            item.initRegion(this.scale);
        }

    	// Redraws so that the prices for the new hotspots appear.
    	this.invalidate();
    }
}
