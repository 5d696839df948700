/*
 * Opens the developer menu after a hidden gesture: eight quick taps in a row, each made with three
 * or more fingers down.
 */
package com.mia.miababy.module.developer;

import android.view.MotionEvent;
import android.view.View;

/**
 * 开发者复活节彩蛋
 *
 */
public final class EasterEggTouchListener implements View.OnTouchListener {

    /**
     * The most fingers seen during the current touch, reset on each first finger down and raised
     * on moves.
     */
    private int maxPointerCount;
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event == null) {
            return false;
        }

        int pointCount = event.getPointerCount();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            maxPointerCount = pointCount;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            maxPointerCount = Math.max(maxPointerCount, pointCount);
        }

        if (event.getAction() == MotionEvent.ACTION_UP && maxPointerCount >= 3) {
            // A gap above 300 ms restarts the count at 1. For example, taps 200 ms apart raise it
            // 1, 2 and so on until the eighth starts the menu. Later quick taps do not start it
            // again until the count restarts.
            long diff = Math.abs(System.currentTimeMillis() - lastTapTime);
            if (diff > 300) {
                tapCount = 1;
            } else {
                ++tapCount;
                if (tapCount == 8) {
                    DeveloperActivity.start(v.getContext());
                }
            }
            lastTapTime = System.currentTimeMillis();
        }
        // Consumes every touch event.
        return true;
    }

    private long lastTapTime;
    private int tapCount;
}
