/*
 * Hides the notice view when the animation it listens to ends, so the view stays gone afterwards;
 * start and repeat need no action.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.view.animation.Animation;

final class NoticeAnimationListener implements Animation.AnimationListener {
	final SupportNoticeView noticeView;

	NoticeAnimationListener(SupportNoticeView noticeView) {
		this.noticeView = noticeView;
	}

	public final void onAnimationEnd(Animation animation) {
		this.noticeView.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
		
	}

	public final void onAnimationStart(Animation animation) {
		
	}
}
