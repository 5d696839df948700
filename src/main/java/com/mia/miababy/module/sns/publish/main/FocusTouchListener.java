/*
 * Makes a touched view request focus as a touch would, then returns false so the touch still
 * reaches the view's own handling.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.MotionEvent;
import android.view.View;

final class FocusTouchListener implements View.OnTouchListener {
    final PublishActivity activity;

    FocusTouchListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        return false;
    }
}
