/*
 * Applies a ticker row's final visibility when its slide ends: a row sliding in stays visible, a
 * row sliding out becomes gone, and the finished animation is cleared.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;
import android.view.animation.Animation;

final class ShakeRewardAnimationListener extends SimpleAnimationListener {

	final ShakeRewardView rewardView;
	final View view;
	final boolean visible;

	ShakeRewardAnimationListener(ShakeRewardView rewardView, View view, boolean visible) {
		this.rewardView = rewardView;
		this.view = view;
		this.visible = visible;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
