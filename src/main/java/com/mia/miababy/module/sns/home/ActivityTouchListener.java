/*
 * Forwards each touch on the attached view to the activity's pager, and reports it consumed only
 * if the pager's dispatch does.
 */
package com.mia.miababy.module.sns.home;

import android.view.MotionEvent;
import android.view.View;

final class ActivityTouchListener implements View.OnTouchListener {
    final MYGroupFirstAccessActivity activity;

    ActivityTouchListener(MYGroupFirstAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.pager.dispatchTouchEvent(event);
    }
}
