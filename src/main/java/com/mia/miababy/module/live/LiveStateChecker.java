package com.mia.miababy.module.live;

/**
 * A deferred check that always hides loading. It marks the live as started only when the streamer
 * reports ready.
 */
final class LiveStateChecker implements Runnable {

	final LiveActivity activity;

	LiveStateChecker(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LiveActivity.hideLoading(this.activity);
		boolean state = this.activity.liveStreamer.isReady();
		if (state) {
			LiveActivity.onStreamReady(this.activity);
			this.activity.isStartLive = state;
		}
	}
}
