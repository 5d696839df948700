package com.mia.miababy.module.sns.cchappy;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the flight of the published product's picture: the picture is taken off the page, and the
 * product leaves the list of bought products still to review.
 */
final class FlyAnimationEndListener implements Animation.AnimationListener {
    final ClearHappyActivity activity;
    final View flyImage;

    FlyAnimationEndListener(ClearHappyActivity activity, View flyImage) {
        this.activity = activity;
        this.flyImage = flyImage;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        flyImage.setVisibility(View.GONE);
        // Removed on the next frame: a view can't leave its parent while the parent draws it.
        activity.rootView.post(() -> activity.rootView.removeView(flyImage));
        activity.reputationFragment.removeBoughtRecord();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
