/*
 * Runs one second of InputVerifyActivity's resend countdown on the UI thread, posted there by
 * CountdownTask.
 */
package com.mia.miababy.module.account.register;

import android.view.View;

import com.mia.miababy.exp.R;

final class CountdownTickRunnable implements Runnable {
    final CountdownTask task;

    CountdownTickRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.countdownSeconds--;
        task.activity.countdownText.setText("" + task.activity.countdownSeconds);
        // Starting from 60, the 61st tick brings the count to -1. At that point the timer stops,
        // the countdown row is hidden and the resend button is re-enabled in the app color.
        if (task.activity.countdownSeconds < 0) {
            task.activity.countdownTimer.cancel();
            task.activity.timeCountdownLayout.setVisibility(View.GONE);
            task.activity.resendButton.setTextColor(task.activity.getResources().getColor(R.color.app_color));
            task.activity.resendButton.setEnabled(true);
        }
    }
}
