package com.mia.miababy.module.category;

import android.view.View;

/**
 * Hands a click on this bar's button to the same button of the paired bar, once the list has
 * scrolled that bar into place.
 */
final class ScrollToChildRunnable implements Runnable {
    final CategoryCommonPropertyView view;
    final View child;

    ScrollToChildRunnable(CategoryCommonPropertyView view, View child) {
        this.view = view;
        this.child = child;
    }

    @Override
    public final void run() {
        child.performClick();
    }
}
