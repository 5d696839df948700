/*
 * Per-frame listener for a heart's path animation: moves the view to the evaluated PointF and
 * fades it linearly as the animation progresses.
 */
package com.mia.miababy.module.live.view.periscope;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

final class ViewPositionListener implements ValueAnimator.AnimatorUpdateListener {
    final PeriscopeLayout layout;
    private View view;


    public ViewPositionListener(PeriscopeLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        PointF pointF = (PointF) animation.getAnimatedValue();
        view.setX(pointF.x);
        view.setY(pointF.y);
        // Alpha falls from 1 to 0 with the fraction; at fraction 0.25 alpha is 0.75.
        view.setAlpha(1 - animation.getAnimatedFraction());
    }
}
