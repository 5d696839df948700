/*
 * Animation listener for ActivityProductListActivity that acts only when an animation ends. If
 * searchBarLayout is still MATCH_PARENT tall, it fixes the height to the layout's bottom plus
 * searchBarOffset, requests a layout pass and makes the bar visible.
 */
package com.mia.miababy.module.product.list;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

final class ProductListAnimatorListener implements Animator.AnimatorListener {

    final ActivityProductListActivity activity;

    ProductListAnimatorListener(ActivityProductListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onAnimationCancel(Animator animation) {
    }

    public final void onAnimationEnd(Animator animation) {
        // After the height is fixed this check fails, so later animation ends leave the bar alone.
        if(this.activity.searchBarLayout.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            this.activity.searchBarLayout.getLayoutParams().height = this.activity.searchBarLayout.getBottom() + this.activity.searchBarOffset;
            this.activity.searchBarLayout.requestLayout();
            this.activity.searchBarLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationStart(Animator animation) {
    }
}
