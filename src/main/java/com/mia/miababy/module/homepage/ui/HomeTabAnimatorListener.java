/*
 * Slides the tab strip by setting its top margin to each animated value.
 */
package com.mia.miababy.module.homepage.ui;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

final class HomeTabAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeTabFragment tabFragment;

    HomeTabAnimatorListener(HomeTabFragment homeTabFragment) {
        this.tabFragment = homeTabFragment;
    }

    /**
     * The animated value is cast to Integer and the strip's params to FrameLayout.LayoutParams, so
     * the animator must produce ints and the strip must sit in a FrameLayout. requestLayout then
     * applies the margin.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((FrameLayout.LayoutParams) this.tabFragment.tabStrip.getLayoutParams()).topMargin = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.tabFragment.tabStrip.requestLayout();
    }
}
