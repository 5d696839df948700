/*
 * Handles the reply to the submit sent when the dialog is dismissed. When the reply has content,
 * the returned plus info is copied onto the logged-in user; otherwise the user is left unchanged.
 */
package com.mia.miababy.module.plus.user;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYUserPlusInfoDTO;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserPlusInfo;

final class UserPlusInfoCallback extends ApiCallback {

	/**
	 * Held only as the constructor argument; onData does not read it.
	 */
	final DialogDismissListener listener;
	UserPlusInfoCallback(DialogDismissListener dialogDismissListener) {
		this.listener = dialogDismissListener;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		MYUserPlusInfoDTO userPlusInfoDTO = (MYUserPlusInfoDTO)baseDTO;
		MYUserPlusInfoDTO.MYUserPlus content = userPlusInfoDTO.content;
		if(content != null) {
			MYUserPlusInfo userPlusInfo = content.user_plus_info;
			MYUser loggedInUser = UserSessionApi.getLoggedInUser();
			loggedInUser.user_plus_info = userPlusInfo;
		}
	}
}
