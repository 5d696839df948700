/*
 * Handles a successful bind-mobile change. It toasts success, clears session data through
 * SettingActivity, opens the home screen at tab index 4 and finishes the activity. Failures are
 * left to ApiCallback's defaults.
 */
package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

final class ModifyBindMobileCallback extends ApiCallback<BaseDTO> {
	
	final ModifyBindMobileActivity activity;
	
	ModifyBindMobileCallback(ModifyBindMobileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(BaseDTO dto) {
		AppUtils.showToastRes(R.string.account_bind_modify_bind_mobile_success);
		SettingActivity.clearSessionData();
		ActivityNavigator.openHomeTab(activity, 4);
		activity.finish();
	}
}
