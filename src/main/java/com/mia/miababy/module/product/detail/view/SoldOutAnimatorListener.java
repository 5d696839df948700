/*
 * Hides the mask over the sold-out recommendation view once its animation ends, so the mask only
 * shows while the view animates.
 */
package com.mia.miababy.module.product.detail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SoldOutAnimatorListener extends AnimatorListenerAdapter {
    final ProductDetailSoldOutRecommendView view;

    SoldOutAnimatorListener(ProductDetailSoldOutRecommendView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.maskView.setVisibility(View.GONE);
    }
}
