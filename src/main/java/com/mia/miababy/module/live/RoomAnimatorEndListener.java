package com.mia.miababy.module.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class RoomAnimatorEndListener extends AnimatorListenerAdapter {

	final RoomActivity activity;

	RoomAnimatorEndListener(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// At the end the count-down alert is hidden but keeps its space, and then the red bag
		// button shows with a bounce.
		this.activity.redBagAlertView.setVisibility(View.INVISIBLE);
		RoomActivity.showRedBagBounce(this.activity);
	}
}
