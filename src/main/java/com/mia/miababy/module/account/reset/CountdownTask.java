package com.mia.miababy.module.account.reset;

import java.util.TimerTask;

/**
 * Timer side of the resend countdown: each tick is handed to the UI thread as a CountdownTickRunnable.
 */
final class CountdownTask extends TimerTask {
	final ResetPasswordMobileEmail activity;

	CountdownTask(ResetPasswordMobileEmail activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.runOnUiThread(new CountdownTickRunnable(this));
	}
}
