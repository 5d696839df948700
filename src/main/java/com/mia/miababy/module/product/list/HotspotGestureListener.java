/*
 * Turns taps on a HotspotImageView into hotspot clicks, so the first hotspot whose region holds
 * the tap point gets onHotspotClick.
 */
package com.mia.miababy.module.product.list;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mia.miababy.model.Hotspot;

final class HotspotGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HotspotImageView view;

    HotspotGestureListener(HotspotImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true claims the gesture at ACTION_DOWN, so the view keeps getting the events
        // that end in onSingleTapUp.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        for(Hotspot item : this.view.hotspots) {
            if(item.isRegion(e.getX(), e.getY())) {
                item.onHotspotClick(this.view.getContext());
                // Stopping at the first match means overlapping regions fire once, in list order.
                break;
            }
        }
        return true;
    }
}
