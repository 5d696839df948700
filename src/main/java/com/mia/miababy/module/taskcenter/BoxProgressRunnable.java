/*
 * Animates the box view's progress bar from 0 up to a target value; each run builds a fresh
 * ValueAnimator and hands every frame to BoxProgressUpdateListener.
 */
package com.mia.miababy.module.taskcenter;

import android.animation.ValueAnimator;

final class BoxProgressRunnable implements Runnable {

    final TaskCenterBoxView boxView;
    final int targetProgress;

    BoxProgressRunnable(TaskCenterBoxView boxView, int targetProgress) {
        this.boxView = boxView;
        this.targetProgress = targetProgress;
    }

    @Override
    public final void run() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, this.targetProgress);
        // Fixed two-second run; for example, a target of 60 climbs through 0 to 60 over 2000 ms.
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new BoxProgressUpdateListener(this));
        valueAnimator.start();
    }
}
