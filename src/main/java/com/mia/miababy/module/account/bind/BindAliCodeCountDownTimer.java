/*
 * Drives the verification code resend button: each tick writes the remaining seconds into the
 * button text, and when the 60 seconds run out it sets canSendCode, restores the label and
 * re-enables the button.
 */
package com.mia.miababy.module.account.bind;

import android.os.CountDownTimer;

import com.mia.miababy.exp.R;

final class BindAliCodeCountDownTimer extends CountDownTimer {

    final BindAliAccountActivity activity;

    BindAliCodeCountDownTimer(BindAliAccountActivity activity) {
        // 60 s, one tick per second.
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 59400 ms left shows 59.
        activity.verifyCodeButton.setText(activity.getString(R.string.chong_request_verify, millisUntilFinished / 1000));
    }

    @Override
    public final void onFinish() {
        activity.canSendCode = true;
        activity.verifyCodeButton.setText(R.string.request_verify);
        activity.verifyCodeButton.setEnabled(true);
    }
}
