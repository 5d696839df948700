/*
 * Runs on the UI thread after each countdown tick and writes the remaining seconds onto the code
 * button.
 */
package com.mia.miababy.module.account.bind;

import com.mia.miababy.exp.R;

final class BindMobileCountdownUpdater implements Runnable {

	final BindMobileCountdownTask task;

	BindMobileCountdownUpdater(BindMobileCountdownTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		BindMobileActivity activity = task.activity;
		activity.requestCodeButton.setText(activity.getString(R.string.chong_request_verify, activity.countdownSeconds));
		// At -1 the count label is overwritten at once: the timer stops and the button is enabled
		// again for a new request.
		if (activity.countdownSeconds < 0) {
			activity.countdownTimer.cancel();
			activity.requestCodeButton.setText(R.string.request_verify);
			activity.verifyCodeEdit.setHideText(R.string.no_request_verify);
			activity.requestCodeButton.setEnabled(true);
		}
	}
}
