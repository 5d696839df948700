/*
 * Animation listener that hides the reputation view's addMibeanNum once the animation ends; start
 * and repeat do nothing.
 */
package com.mia.miababy.module.sns.cchappy;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final ClearHappyUserReputationView reputationView;

    HideAnimationListener(ClearHappyUserReputationView reputationView) {
        this.reputationView = reputationView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        reputationView.addMibeanNum.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
