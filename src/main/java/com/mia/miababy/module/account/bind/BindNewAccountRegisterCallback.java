/*
 * Handles the reply to a register request made for BindNewAccountActivity. A network failure only
 * shows a toast, and an alert reply with a body is passed to the activity's handleError. A
 * successful reply stores its content on the activity and, when that content is non-null, records
 * the registration event and opens the bind-success dialog for the returned user.
 */
package com.mia.miababy.module.account.bind;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RegisterDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class BindNewAccountRegisterCallback extends ApiCallback<RegisterDto> {
	
	final BindNewAccountActivity activity;
	
	BindNewAccountRegisterCallback(BindNewAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO baseDto) {
		RegisterDto dto = (RegisterDto) baseDto;
		// registerInfo is overwritten even when content is null, so a reply without content clears
		// any earlier register info.
		activity.registerInfo = dto.content;
		if (activity.registerInfo != null) {
			EventTracker.onEventRegisterSuccess();
			activity.showBindSuccessDialog(activity.registerInfo.user_info);
		}
	}
	
	@Override
	public final void onAlert(BaseDTO baseDto) {
		if (baseDto != null) {
			activity.handleError(baseDto);
		}
	}
}
