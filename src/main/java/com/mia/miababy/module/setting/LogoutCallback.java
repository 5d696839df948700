/*
 * Handles the logout API response for SettingActivity. In onStart it resets the activity's logout
 * state and dismisses the progress dialog. On success it clears session data, opens home tab 4,
 * and finishes the settings screen. It then logs out of Ntalker and refreshes the crash report
 * user.
 */
package com.mia.miababy.module.setting;

import android.content.Context;

import cn.xiaoneng.uiapi.Ntalker;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.log.CrashReportUserUpdater;

final class LogoutCallback extends ApiCallback<BaseDTO> {
	final SettingActivity activity;
	final MYProgressDialog dialog;

	LogoutCallback(SettingActivity activity, MYProgressDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onSuccess(BaseDTO paramBaseDTO) {
		super.onSuccess(paramBaseDTO);
		// Session data is cleared before the home tab opens.
		SettingActivity.clearSessionData();
		ActivityNavigator.openHomeTab(this.activity, 4);
		this.activity.finish();
		Ntalker.getBaseInstance().logout();
		CrashReportUserUpdater.update();
	}

	public final void onStart() {
		super.onStart();
		SettingActivity.resetLogoutState(this.activity);
		this.dialog.dismiss();
	}
}
