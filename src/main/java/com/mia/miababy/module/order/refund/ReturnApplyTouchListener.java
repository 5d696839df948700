/*
 * Hides the soft keyboard on any touch, using the activity's footer view. Returning false leaves
 * the event to the touched view's normal handling, so scrolling and taps still work.
 */
package com.mia.miababy.module.order.refund;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.mia.miababy.utils.KeyboardUtil;

final class ReturnApplyTouchListener implements View.OnTouchListener {
    final ReturnApplyActivity activity;

    ReturnApplyTouchListener(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        KeyboardUtil.hideKeyboard(this.activity, this.activity.footer);
        return false;
    }
}
