/*
 * Receives the reply to binding a mobile on BindMobileActivity: success refreshes the session user
 * when one is returned and then shows the success dialog, a server alert goes to the activity's
 * error handling, and a network error only shows a toast.
 */
package com.mia.miababy.module.account.bind;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class BindMobileBindCallback extends ApiCallback<UserInfo> {

	final BindMobileActivity activity;

	BindMobileBindCallback(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO baseDto) {
		UserInfo userInfo = (UserInfo) baseDto;
		// The returned user, now with its mobile, replaces the one in the session.
		if (userInfo.user != null) {
			UserSessionApi.login(userInfo.user);
		}
		activity.showBindSuccessDialog();
	}

	@Override
	public final void onAlert(BaseDTO baseDto) {
		// A null alert payload is ignored, so handleError never receives null.
		if (baseDto != null) {
			activity.handleError(baseDto);
		}
	}

	@Override
	public final void onStart() {
		activity.dismissProgressLoading();
	}
}
