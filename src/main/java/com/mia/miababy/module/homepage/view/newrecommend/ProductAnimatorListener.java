/*
 * Hides the look-same pulse icons on a product item view once the animation it is attached to
 * ends, so they disappear until the next tap.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ProductAnimatorListener extends AnimatorListenerAdapter {

    final NewRecommendProductItemView productView;

    ProductAnimatorListener(final NewRecommendProductItemView productView) {
        this.productView = productView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.productView.outsideSameIcon.setVisibility(View.GONE);
        this.productView.insideSameIcon.setVisibility(View.GONE);
    }
}
