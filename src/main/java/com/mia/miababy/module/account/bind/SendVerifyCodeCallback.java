package com.mia.miababy.module.account.bind;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

/**
 * A code sent to the mobile locks the code button for the countdown. Alerts (such as a number
 * that is taken) get ApiCallback's own handling.
 */
final class SendVerifyCodeCallback extends ApiCallback<BaseDTO> {

	final BaseActivity activity;
	final String mobile;
	final CodeButtonCountDownTimer countDownTimer;

	SendVerifyCodeCallback(BaseActivity activity, String mobile, CodeButtonCountDownTimer countDownTimer) {
		this.activity = activity;
		this.mobile = mobile;
		this.countDownTimer = countDownTimer;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO baseDto) {
		RegisterDialogs.showVerifyTipDialog(activity, mobile);
		countDownTimer.codeEdit.setHideText(R.string.input_verifycode);
		countDownTimer.codeButton.setEnabled(false);
		countDownTimer.start();
	}

	@Override
	public final void onStart() {
		activity.dismissProgressLoading();
	}
}
