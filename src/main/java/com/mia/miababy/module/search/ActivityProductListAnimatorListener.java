package com.mia.miababy.module.search;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

final class ActivityProductListAnimatorListener implements Animator.AnimatorListener {

    final SearchActivityProductListResultActivity activity;

    ActivityProductListAnimatorListener(SearchActivityProductListResultActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationCancel(Animator animation) {
    }

    /**
     * The first animation end swaps a MATCH_PARENT height for a fixed height of
     * bottom plus searchBarHeight, so this block runs only once.
     */
    public final void onAnimationEnd(Animator animation) {
        if (activity.pageLoadingView.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            activity.pageLoadingView.getLayoutParams().height = activity.pageLoadingView.getBottom() + activity.searchBarHeight;
            activity.pageLoadingView.requestLayout();
            activity.pageLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationStart(Animator animation) {
    }
}
