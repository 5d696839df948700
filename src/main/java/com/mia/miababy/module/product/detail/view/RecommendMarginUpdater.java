/*
 * Animates the bottom margin of the sold-out recommendation list by copying each animated integer
 * into its layout params.
 */
package com.mia.miababy.module.product.detail.view;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class RecommendMarginUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ProductDetailSoldOutRecommendView view;

    RecommendMarginUpdater(ProductDetailSoldOutRecommendView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ((LinearLayout.LayoutParams)this.view.listView.getLayoutParams()).bottomMargin = ((Integer)animation.getAnimatedValue()).intValue();
        // Changing the params object alone does not relayout the list, so each frame requests a
        // layout.
        this.view.listView.requestLayout();
    }
}
