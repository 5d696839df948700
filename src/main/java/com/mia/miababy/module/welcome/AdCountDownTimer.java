/*
 * Drives AdActivity's countdown in 100 ms steps: each tick rounds the time left up to whole
 * seconds for the label, and the end closes the ad.
 */
package com.mia.miababy.module.welcome;

import android.os.CountDownTimer;

/* package */final class AdCountDownTimer extends CountDownTimer {

    final AdActivity activity;

    AdCountDownTimer(AdActivity activity, long millisInFuture) {
        super(millisInFuture, 100L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.closeAd();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Rounds up so the label never reads 0 while time is left: 2950 ms shows 3, and 2001 ms
        // shows 3.
        activity.countdownText.setText(String.valueOf((int) Math.ceil(millisUntilFinished / 1000f)));
    }
}
