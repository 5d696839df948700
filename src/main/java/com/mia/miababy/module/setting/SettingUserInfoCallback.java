/*
 * Handles the user-detail request for SettingActivity. Network errors show a toast. A successful
 * response carrying a user is cached, recorded as the session user, stored on the activity, and
 * then shown through refreshUserInfo.
 */
package com.mia.miababy.module.setting;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserDetailDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DataCache;

final class SettingUserInfoCallback extends ApiCallback {
	final SettingActivity activity;

	SettingUserInfoCallback(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public void onRequestSuccess(BaseDTO dto) {
		UserDetailDTO userInfo = (UserDetailDTO)dto;
		// A null DTO or user skips all four steps, leaving the cache, session and screen as
		// before. The user is stored on the activity before refreshUserInfo reads it.
		if ((userInfo != null) && (userInfo.user != null)) {
			DataCache.cacheUser(userInfo.user);
			UserSessionApi.login(userInfo.user);
			activity.user = userInfo.user;
			SettingActivity.refreshUserInfo(activity);
		}
	}
}
