package com.mia.miababy.module.live;

/**
 * A double tap on the anchor's screen switches between the front and back camera.
 */
final class SwitchCameraRunnable implements Runnable {

	final LiveActivity activity;

	SwitchCameraRunnable(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// liveStreamer stays null until the live init has set it up.
		if (this.activity.liveStreamer != null) {
			this.activity.liveStreamer.switchCamera();
		}
	}
}
