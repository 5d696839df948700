/*
 * Hides the filter activity's search keyboard on any touch of the attached view. It returns false
 * so the touch is not consumed and still reaches the view's own handling.
 */
package com.mia.miababy.module.search;

import android.view.MotionEvent;
import android.view.View;

/**
 * 过滤器的触摸事件
 */
final class FilterTouchListener implements View.OnTouchListener {
    final ProductSearchFilterActivity activity;

    FilterTouchListener(ProductSearchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.searchView.hideKeyboard();
        return false;
    }
}
