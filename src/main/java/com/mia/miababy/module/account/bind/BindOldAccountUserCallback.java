/*
 * Handles the user-info reply for BindOldAccountActivity. onStart clears the progress indicator, a
 * network failure shows a toast, and a non-null reply passes its user to bindMobile.
 */
package com.mia.miababy.module.account.bind;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class BindOldAccountUserCallback extends ApiCallback<UserInfo> {

	final BindOldAccountActivity activity;

	BindOldAccountUserCallback(BindOldAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO baseDto) {
		// The cast relies on the reply having been parsed as UserInfo, the type this callback is
		// declared for.
		UserInfo userInfo = (UserInfo) baseDto;
		if (userInfo != null) {
			activity.bindMobile(userInfo.user);
		}
	}
	
	@Override
	public final void onStart() {
		// Loading is dismissed as the answer arrives.
		activity.dismissProgressLoading();
	}
}
