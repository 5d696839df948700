package com.mia.miababy.module.order.refund;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the description box stay with the box while the finger is down, so the box scrolls its
 * own text instead of the list scrolling under it (which would also close the keyboard).
 */
final class FooterTouchListener implements View.OnTouchListener {
    final ReturnApplyFooter footer;

    FooterTouchListener(ReturnApplyFooter footer) {
        this.footer = footer;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        v.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
