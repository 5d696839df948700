package com.mia.miababy.module.live;

/**
 * Runs on the push thread: hands the stream info to the streamer, then starts pushing and checks
 * the result through LiveStateChecker.
 */
final class PushStreamRunnable implements Runnable {

	final LiveActivity activity;

	PushStreamRunnable(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LiveActivity.applyStreamInfo(this.activity);
		new LiveStateChecker(this.activity).run();
	}
}
