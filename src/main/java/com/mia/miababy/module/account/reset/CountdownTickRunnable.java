/*
 * Runs on the UI thread for each timer tick. It counts the activity's seconds down and shows them,
 * and once the count goes negative it ends the countdown.
 */
package com.mia.miababy.module.account.reset;

import android.view.View;
import com.mia.miababy.exp.R;

final class CountdownTickRunnable implements Runnable {
	final CountdownTask task;

	CountdownTickRunnable(CountdownTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.activity.countdownSeconds--;
		// The text is set before the check, so the last tick writes "-1" into the row that is
		// hidden in the same pass.
		this.task.activity.countdownText.setText(this.task.activity.countdownSeconds + "");
		// When the count drops below zero, the timer is cancelled and the row is hidden.
		if(this.task.activity.countdownSeconds < 0) {
			this.task.activity.countdownTimer.cancel();
			this.task.activity.timeCountdownLayout.setVisibility(View.GONE);
			this.task.activity.resendButton.setTextColor(this.task.activity.getResources().getColor(R.color.app_color));
			this.task.activity.resendButton.setEnabled(true);
		}
	}
}
