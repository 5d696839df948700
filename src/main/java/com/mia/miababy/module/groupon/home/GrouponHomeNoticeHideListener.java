/*
 * Animation listener that holds a GrouponHomeFragment and acts only at the end of the animation;
 * the start and repeat callbacks do nothing.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;
import android.view.animation.Animation;

final class GrouponHomeNoticeHideListener implements Animation.AnimationListener {
	final GrouponHomeFragment fragment;
	
	GrouponHomeNoticeHideListener(GrouponHomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Hides the fragment's notice view only once the hide animation has finished.
	 */
	public final void onAnimationEnd(Animation animation) {
		// Going GONE after the animation, not before it, lets the hide animation play visibly.
		this.fragment.noticeView.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
		
	}

	public final void onAnimationStart(Animation animation) {
		
	}

}
