package com.mia.miababy.module.account.bind;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ThreeLoginDto;
import com.mia.miababy.model.ThreeLoginUserInfo;

/**
 * Result of logging in with the third-party account alone, without binding it.
 */
final class BindAccountSkipCallback extends ApiCallback<ThreeLoginDto> {

	final BindAccountActivity activity;

	BindAccountSkipCallback(BindAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseDTO baseDto) {
		ThreeLoginUserInfo info = ((ThreeLoginDto) baseDto).content;
		if (info != null && info.user_info != null) {
			activity.onSkipLoginSuccess(info.user_info);
		}
	}

	@Override
	public final void onStart() {
		// Undoes the guard set in onClick, whatever the outcome.
		activity.skipView.setEnabled(true);
	}
}
