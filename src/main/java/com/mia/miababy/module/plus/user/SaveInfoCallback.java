/*
 * Handles the reply to the dialog's condition submit. When the reply has content, the returned
 * plus info is stored on the logged-in user; the dialog is dismissed in either case.
 */
package com.mia.miababy.module.plus.user;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYUserPlusInfoDTO;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserPlusInfo;

final class SaveInfoCallback extends ApiCallback {

	final PlusWechatInfoDialog dialog;
	SaveInfoCallback(PlusWechatInfoDialog dialog) {
		this.dialog = dialog;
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
		// Dismissing here also runs DialogDismissListener, which sends a further submit.
		this.dialog.dismiss();
	}
}
