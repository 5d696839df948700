/*
 * Applies the server's answer on whether the user has a password to the settings screen. It stores
 * havePassword on the activity and enables the item. The item's label becomes modify password when
 * the value is 1, and set password for any other value.
 */
package com.mia.miababy.module.setting;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserHadSetPwdResultDto;
import com.mia.miababy.exp.R;

final class PasswordStatusCallback extends ApiCallback<UserHadSetPwdResultDto> {
	final SettingActivity activity;

	PasswordStatusCallback(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final boolean shouldShowError() {
		// Suppresses the base class's error display for this request.
		return false;
	}
	
	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		// A null response leaves the item's label and enabled state unchanged.
		if (baseDTO != null) {
			UserHadSetPwdResultDto dto = (UserHadSetPwdResultDto)baseDTO;
			activity.hasPassword = dto.content.havePassword;
			activity.modifyPasswordItem.setEnabled(true);
			activity.modifyPasswordItem.setLaberName(activity.hasPassword == 1 ? activity.getString(R.string.modify_password) : activity.getString(R.string.set_password));
		}
	}	
}
