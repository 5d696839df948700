/*
 * Handles the reply to sending a code for BindMobileActivity: success shows the sent-to tip,
 * switches the code hint and starts a 60-second countdown that BindMobileCountdownTask decrements;
 * alerts go to handleError and network errors to a toast.
 */
package com.mia.miababy.module.account.bind;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.utils.AppUtils;

final class BindMobileSendCodeCallback extends ApiCallback<BaseDTO> {

	final BindMobileActivity activity;

	BindMobileSendCodeCallback(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO baseDto) {
		RegisterDialogs.showVerifyTipDialog(activity, activity.mobile);
		activity.verifyCodeEdit.setHideText(R.string.input_verifycode);
		// Set before startCountdown, since each tick only decrements this shared field.
		activity.countdownSeconds = 60;
		activity.startCountdown();
	}

	@Override
	public final void onAlert(BaseDTO baseDto) {
		if (baseDto != null) {
			activity.handleError(baseDto);
		}
	}

	@Override
	public final void onStart() {
		activity.dismissProgressLoading();
	}
}
