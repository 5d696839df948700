/*
 * Drives the 60-second wait between verification-code requests, showing the seconds left on the
 * code button and restoring it when the wait ends.
 */
package com.mia.miababy.module.account.quicklogin;

import android.os.CountDownTimer;

import com.mia.miababy.exp.R;

final class CodeCountDownTimer extends CountDownTimer {

    final QuickLoginActivity activity;

    public CodeCountDownTimer(QuickLoginActivity activity) {
        // Runs for 60000 ms and ticks every 1000 ms.
        super(60000, 1000);
        this.activity = activity;
    }

    /**
     * Clearing codeSending before updateCodeButton lets that method choose the enabled or disabled
     * look from the current mobile length.
     */
    public final void onFinish() {
        this.activity.codeButton.setText(R.string.request_verify);
        this.activity.verifyCodeInput.setHideText(R.string.no_request_verify);
        this.activity.codeButton.setEnabled(true);
        this.activity.codeSending = false;
        this.activity.updateCodeButton();
    }

    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so a tick at 59400 ms left shows 59.
        this.activity.codeButton.setText(this.activity.getString(R.string.chong_request_verify, new Object[]{(millisUntilFinished / 1000)}));
    }
}
