/*
 * Tells a CategoryCommonPropertyView to switch to a display status once an animation ends. The
 * status must be set with setDisplayStatus before the animation finishes. onAnimationEnd passes
 * whatever was set last, or null if nothing was set.
 */
package com.mia.miababy.module.category;

import android.view.animation.Animation;

/**
 * 动画结束后通知视图切换到设定的显示状态
 */
public final class DisplayStatusAnimationListener implements Animation.AnimationListener {
    final CategoryCommonPropertyView view;
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        view.onDisplayStatusChanged(displayStatus);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private CategoryCommonPropertyView.DisplayStatus displayStatus;

    public DisplayStatusAnimationListener(CategoryCommonPropertyView view) {
        this.view = view;
    }

    public void setDisplayStatus(CategoryCommonPropertyView.DisplayStatus displayStatus) {
        this.displayStatus = displayStatus;
    }
}
