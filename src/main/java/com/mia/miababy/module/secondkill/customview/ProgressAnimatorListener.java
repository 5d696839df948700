/*
 * Passes each animation frame to a CustomProgressBar's progress view. The animator must produce
 * Integer values, because every animated value is cast to Integer before it is set as progress.
 */
package com.mia.miababy.module.secondkill.customview;

import android.animation.ValueAnimator;

final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final CustomProgressBar progressBar;

    ProgressAnimatorListener(CustomProgressBar customprogressbar) {
        progressBar = customprogressbar;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        progressBar.progressView.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
