/*
 * Each timer tick lowers the activity's countdownSeconds by one, then hands the update to the UI
 * thread.
 */
package com.mia.miababy.module.account.bind;

import java.util.TimerTask;

final class BindMobileCountdownTask extends TimerTask {

	final BindMobileActivity activity;

	BindMobileCountdownTask(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.countdownSeconds--;
		// Views may only change on the UI thread, not on the timer's thread.
		activity.runOnUiThread(new BindMobileCountdownUpdater(this));
	}
}
