/*
 * Runs on the UI thread after each countdown tick and writes the remaining seconds into the
 * request button's text.
 */
package com.mia.miababy.module.account.bind;

import com.mia.miababy.exp.R;

final class VerifyCountdownUpdater implements Runnable {
	
	final VerifyCountdownTask task;
	
	VerifyCountdownUpdater(VerifyCountdownTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		task.activity.requestCodeButton.setText(task.activity.getString(R.string.chong_request_verify, task.activity.countdownSeconds));
		// When the count falls below zero, for example from 0 to -1, the timer is cancelled, the
		// button text and code hint are reset, and the button is re-enabled so that a new code can
		// be requested.
		if (task.activity.countdownSeconds < 0)
		{
			// 时间结束
			task.activity.countdownTimer.cancel();
			task.activity.requestCodeButton.setText(R.string.request_verify);
			task.activity.verifyCodeEdit.setHideText(R.string.no_request_verify);
			task.activity.requestCodeButton.setEnabled(true);
		}
	}
}
