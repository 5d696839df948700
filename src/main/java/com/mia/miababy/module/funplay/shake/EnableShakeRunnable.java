/*
 * Re-enables shaking on the activity reached through a shake result callback, once this is run
 * from a view's message queue.
 */
package com.mia.miababy.module.funplay.shake;

final class EnableShakeRunnable implements Runnable {
	final ShakeResultCallback callback;

	EnableShakeRunnable(ShakeResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.shakeSensor.setShakeEnabled(true);
	}
}
