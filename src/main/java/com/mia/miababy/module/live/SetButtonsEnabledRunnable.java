package com.mia.miababy.module.live;

/**
 * Enables the start and continue buttons once the current step is done (the camera is ready, the
 * create request has finished) and disables them while one is under way or the camera failed.
 */
final class SetButtonsEnabledRunnable implements Runnable {

	final LiveActivity activity;
	final boolean enabled;

	SetButtonsEnabledRunnable(LiveActivity activity, boolean enabled) {
		this.activity = activity;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		this.activity.startLiveButton.setEnabled(this.enabled);
		this.activity.continueLastButton.setEnabled(this.enabled);
	}
}
