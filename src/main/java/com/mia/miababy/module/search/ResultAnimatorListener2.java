package com.mia.miababy.module.search;

import android.animation.Animator;
import android.view.View;

final class ResultAnimatorListener2 implements Animator.AnimatorListener {

    final SearchActivityProductListResultActivity activity;

    ResultAnimatorListener2(SearchActivityProductListResultActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationCancel(Animator arg2) {
    }

    /**
     * A height of -1 is MATCH_PARENT. The first animation end swaps it for a fixed height of
     * bottom plus searchBarHeight, so this block runs only once.
     */
    public final void onAnimationEnd(Animator arg3) {
        if (activity.pageLoadingView.getLayoutParams().height == -1) {
            activity.pageLoadingView.getLayoutParams().height = activity.pageLoadingView.getBottom() + activity.searchBarHeight;
            activity.pageLoadingView.requestLayout();
            activity.pageLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void onAnimationRepeat(Animator arg1) {
    }

    public final void onAnimationStart(Animator arg1) {
    }
}
