/*
 * Ends a notice's fade-out on a GrouponNoticeView. When the animation finishes, the view is hidden
 * and the first entry of its shared notices list is removed.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.view.animation.Animation;

final class NoticeFadeListener implements Animation.AnimationListener {

    final GrouponNoticeView noticeView;

    NoticeFadeListener(GrouponNoticeView noticeView) {
        this.noticeView = noticeView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.noticeView.setVisibility(View.GONE);
        // Uses the list as a queue: each finished fade drops one entry from the front.
        this.noticeView.notices.remove(0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
