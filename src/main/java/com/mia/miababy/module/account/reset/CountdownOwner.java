package com.mia.miababy.module.account.reset;

import java.util.TimerTask;

/**
 * Timer side of the resend countdown: each tick is handed to the UI thread as a CountdownTask.
 */
final class CountdownOwner extends TimerTask {
	final ResetPasswordMobileEmail activity;

	CountdownOwner(ResetPasswordMobileEmail activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.runOnUiThread(new CountdownTask(this));
	}
}
