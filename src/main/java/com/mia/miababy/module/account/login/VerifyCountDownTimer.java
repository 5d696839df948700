/*
 * Drives the resend countdown on LoginFragment's code button. It runs 60 seconds in 1-second
 * ticks, shows the seconds left, and at the end restores the button text, the hint and the enabled
 * state.
 */
package com.mia.miababy.module.account.login;

import android.os.CountDownTimer;

import com.mia.miababy.exp.R;

final class VerifyCountDownTimer extends CountDownTimer {
    final LoginFragment fragment;

    public VerifyCountDownTimer(LoginFragment fragment) {
        // 60000 ms in total, with a tick every 1000 ms.
        super(60000, 1000);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        // Restores the original button label and the hint for a code not yet requested, then
        // enables the button again.
        fragment.verifyCodeButton.setText(R.string.request_verify);
        fragment.verifyCodeInput.setHideText(R.string.no_request_verify);
        fragment.verifyCodeButton.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates; for example, 59,600 ms left shows as 59.
        fragment.verifyCodeButton.setText(fragment.getString(R.string.chong_request_verify, millisUntilFinished / 1000));
    }
}
