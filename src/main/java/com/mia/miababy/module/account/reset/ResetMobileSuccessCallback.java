/*
 * Callback for the mobile reset request. It dismisses the progress loading in onStart and shows
 * the relogin dialog over the activity on success.
 */
package com.mia.miababy.module.account.reset;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.account.register.RegisterDialogs;

final class ResetMobileSuccessCallback extends ApiCallback<BaseDTO> {
	final ResetPasswordMobileEmail activity;

	ResetMobileSuccessCallback(ResetPasswordMobileEmail activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		this.activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		this.activity.getIntent();
		RegisterDialogs.showReloginDialog(this.activity);
	}
}
