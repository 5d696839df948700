/*
 * Acts only when the result activity's search-bar animation ends, and the other callbacks are
 * empty. Cancelling an Animator also delivers onAnimationEnd, so a cancelled run still resets
 * scrollState.
 */
package com.mia.miababy.module.search;

import android.animation.Animator;
import android.view.ViewGroup;

/**
 * 滚动动画的监听回调
 */
final class ResultAnimatorListener implements Animator.AnimatorListener {
    final ProductSearchResultActivity activity;

    ResultAnimatorListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Runs only when the height is match_parent. It sets a fixed height from the current
        // bottom plus searchBarHeightOffset times 8.
        if (this.activity.searchBarLayout.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            ViewGroup.LayoutParams params = this.activity.searchBarLayout.getLayoutParams();
            // Example: a bottom of 300 with searchBarHeightOffset 50 gives a height of 300 + 400 =
            // 700.
            params.height = this.activity.searchBarLayout.getBottom() + this.activity.searchBarHeightOffset * 8;
            // Changing the params object alone does not relayout the view, so a layout is
            // requested explicitly.
            this.activity.searchBarLayout.requestLayout();
        }
        // This clears the scroll distance collected by ResultScrollListener, so the next toggle
        // needs a fresh full threshold.
        this.activity.scrollState = 0;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
