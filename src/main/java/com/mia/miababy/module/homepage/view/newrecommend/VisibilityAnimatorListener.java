/*
 * End-of-animation listener for a HomePageRecommendView; the show flag given at construction
 * decides what the end does.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the tip once its fade-out ends; a fade-in leaves it visible.
 */
final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    final HomePageRecommendView view;
    final boolean show;

    VisibilityAnimatorListener(HomePageRecommendView view, boolean show) {
        this.view = view;
        this.show = show;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Hiding waits until the fade-out ends so it stays visible while playing; GONE also frees
        // its layout space.
        if (!show) {
            view.setVisibility(View.GONE);
        }
    }
}
