package com.mia.miababy.module.live;

import android.view.View;
import android.widget.TextView;

/**
 * Hides the switch-camera tip, 5 s after the streamer was set up.
 */
final class SwitchCameraTipRunnable implements Runnable {

	final LiveActivity activity;
	final TextView tipView;

	SwitchCameraTipRunnable(LiveActivity activity, TextView tipView) {
		this.activity = activity;
		this.tipView = tipView;
	}

	@Override
	public void run() {
		this.tipView.setVisibility(View.GONE);
	}
}
