package com.mia.miababy.module.live;

/**
 * Runs on the push thread: re-enables the buttons, starts pushing, and marks the live as started
 * (telling the server once) only when the stream starts.
 */
final class LiveStateChecker implements Runnable {

	final LiveActivity activity;

	LiveStateChecker(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LiveActivity.enableButtons(this.activity);
		boolean state = this.activity.liveStreamer.startStream();
		if (state) {
			LiveActivity.startLive(this.activity);
			this.activity.isStartLive = state;
		}
	}
}
