/*
 * Handles the reply to a verification-code request for BindNewAccountActivity and keeps the mobile
 * number used by the dialog it opens. On success it passes that number to
 * RegisterDialogs.showVerifyErrorDialog, resets the code field's hint and restarts the countdown.
 * Network failures show a toast, and alert replies with a body go to handleError.
 */
package com.mia.miababy.module.account.bind;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.utils.AppUtils;

final class BindNewAccountVerifyCallback extends ApiCallback<BaseDTO> {
	
	final BindNewAccountActivity activity;
	final String         mobile;
	
	BindNewAccountVerifyCallback(BindNewAccountActivity activity, String mobile) {
		this.activity = activity;
		this.mobile   = mobile;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO baseDto) {
		RegisterDialogs.showVerifyErrorDialog(this.activity, this.mobile);
		
		// 重置验证码
		this.activity.verifyCodeEdit.setHideText(R.string.input_verifycode);
		
		// The count must be set before startCountdown, because VerifyCountdownTask decrements it
		// before each display, so the first tick shows 59.
		this.activity.countdownSeconds = 60;
		this.activity.startCountdown();
	}
	
	@Override
	public final void onAlert(BaseDTO baseDto) {
		if (baseDto != null) {
			activity.handleError(baseDto);
		}
	}
	
	@Override
	public final void onStart() {
		// The progress indicator is dismissed when the request ends, before its outcome is handled.
		this.activity.dismissProgressLoading();
	}
}
