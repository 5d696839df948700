/*
 * Sends every touch on the guide's ViewPager to the activity's GestureDetector so flings reach
 * GuideFlingListener.
 */
package com.mia.miababy.module.welcome;

import android.view.MotionEvent;
import android.view.View;

/* package */final class GuideTouchListener implements View.OnTouchListener {

    final GuideActivity activity;

    GuideTouchListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // When the detector returns false, the ViewPager's own touch handling still runs and
        // paging keeps working.
        return activity.gestureDetector.onTouchEvent(event);
    }
}
