/*
 * Touch handler that moves focus to the touched view and returns false, so the view's normal touch
 * handling still runs.
 */
package com.mia.miababy.module.sns.reputation;

import android.view.MotionEvent;
import android.view.View;

final class TouchFocusListener implements View.OnTouchListener {

	final PublishReputationActivity activity;

	TouchFocusListener(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		return false;
	}
}
