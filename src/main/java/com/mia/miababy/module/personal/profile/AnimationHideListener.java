/*
 * Hides the subject fragment's mibean toast once an animation finishes. The listener holds that
 * fragment and reads its toast field only when the animation ends; start and repeat events are
 * ignored.
 */
package com.mia.miababy.module.personal.profile;

import android.view.View;
import android.view.animation.Animation;

final class AnimationHideListener implements Animation.AnimationListener {
    final UserSpaceSubjectFragment fragment;

    AnimationHideListener(UserSpaceSubjectFragment userSpaceSubjectFragment) {
        this.fragment = userSpaceSubjectFragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // After its animation ends the toast is removed from layout, not just animated.
        this.fragment.mibeanToast.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
