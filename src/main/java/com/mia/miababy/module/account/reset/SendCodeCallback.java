package com.mia.miababy.module.account.reset;

import android.view.View;
import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

/**
 * Callback for sending a verification code. On success it shows the countdown from 60, runs the
 * code check and starts the timer.
 */
final class SendCodeCallback extends ApiCallback<BaseDTO> {
	final ResetPasswordMobileEmail activity;

	SendCodeCallback(ResetPasswordMobileEmail activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onStart() {
		this.activity.resendButton.setEnabled(true);
		this.activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		// The countdown row stays visible until CountdownTickRunnable hides it.
		this.activity.timeCountdownLayout.setVisibility(View.VISIBLE);
		this.activity.countdownText.setText("60");
		// The resend button is greyed out while counting down. CountdownTickRunnable restores app_color at
		// the end.
		this.activity.resendButton.setTextColor(this.activity.getResources().getColor(R.color.c3));
		this.activity.countdownSeconds = 60;
		this.activity.startCountdown();
	}
}
