/*
 * Receives each frame of the animator started by BoxProgressRunnable and copies its integer value
 * into that runnable's box view progress bar.
 */
package com.mia.miababy.module.taskcenter;

import android.animation.ValueAnimator;

final class BoxProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final BoxProgressRunnable task;

    BoxProgressUpdateListener(BoxProgressRunnable task) {
        this.task = task;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.task.boxView.progressBar.setProgress(((Integer)animation.getAnimatedValue()));
    }
}
