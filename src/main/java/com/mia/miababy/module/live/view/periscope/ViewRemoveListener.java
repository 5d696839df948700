/*
 * Removes a heart view from its PeriscopeLayout once its animation ends, which Animator also
 * reports after a cancel.
 */
package com.mia.miababy.module.live.view.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewRemoveListener extends AnimatorListenerAdapter {
    final PeriscopeLayout layout;
    private View view;

    public ViewRemoveListener(PeriscopeLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.removeView(view);
    }
}
