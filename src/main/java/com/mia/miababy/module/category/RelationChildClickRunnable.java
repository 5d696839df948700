package com.mia.miababy.module.category;

import android.view.View;

/**
 * Hands a click on this bar's button to the same button of the paired bar, once the list has
 * scrolled that bar into place.
 */
final class RelationChildClickRunnable implements Runnable {
    final CategoryCommonPropertyView view;
    final View child;

    RelationChildClickRunnable(CategoryCommonPropertyView view, View child) {
        this.view = view;
        this.child = child;
    }

    @Override
    public final void run() {
        child.performClick();
    }
}
