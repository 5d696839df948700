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
		// At the end the animated view is hidden but keeps its space, and then the float content
		// is hidden.
		this.activity.animatedView.setVisibility(View.INVISIBLE);
		RoomActivity.hideFloatContent(this.activity);
	}
}
