package com.mia.miababy.module.account.reset;

import android.view.View;
import com.mia.miababy.exp.R;

/**
 * One tick of the resend countdown. It decrements before displaying, so a start of 60 shows 59 on
 * the first tick.
 */
final class CountdownTickRunnable implements Runnable {
	final CountdownOwner owner;

	CountdownTickRunnable(CountdownOwner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.activity.countdownSeconds--;
		this.owner.activity.countdownText.setText(this.owner.activity.countdownSeconds + "");
		// When the count drops below zero, the timer is cancelled and the row is hidden (8 is
		// View.GONE).
		if(this.owner.activity.countdownSeconds < 0) {
			this.owner.activity.countdownTimer.cancel();
			this.owner.activity.timeCountdownLayout.setVisibility(View.GONE);
			this.owner.activity.resendButton.setTextColor(this.owner.activity.getResources().getColor(R.color.app_color));
			this.owner.activity.resendButton.setEnabled(true);
		}
	}
}
