/*
 * Moves GlobalMaskActivity's countdown down by 0.1 s per message by writing straight into its
 * package-private fields; at zero it stops the timer, hides the countdown and shows the leave
 * button.
 */
package com.mia.miababy.module.errorpage;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CountdownHandler extends Handler {
    final GlobalMaskActivity activity;

    CountdownHandler(GlobalMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.remainingSeconds = activity.remainingSeconds - 0.1D;
        if (activity.remainingSeconds <= 0.0D) {
            if (activity.timer != null) {
                activity.timer.cancel();
            }

            activity.timer = null;
            activity.countdownLayout.setVisibility(View.GONE);
            activity.leaveButton.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the remaining time is shown with one decimal, e.g. "19.9" after the first
            // message from 20.
            activity.waitingTimeView.setText(String.valueOf(activity.timeFormat.format(activity.remainingSeconds)));
        }
    }
}
