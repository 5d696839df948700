/*
 * Hides the sort view's list container once its animation ends. The list stays drawn while the
 * animation runs and is removed from layout afterwards.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.view.animation.Animation;

final class SortViewAnimationListener implements Animation.AnimationListener {
    final MYGroupSortView sortView;

    SortViewAnimationListener(MYGroupSortView sortView) {
        this.sortView = sortView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the collapsed list also gives up its space.
        this.sortView.listContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
