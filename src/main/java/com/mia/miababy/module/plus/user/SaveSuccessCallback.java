/*
 * Handles the reply to the activity's wechat submit. On data it posts the entered wechat code on
 * the default EventBus as a TextHolder and copies any returned plus info onto the logged-in user.
 * It then shows a saved toast and finishes the activity.
 */
package com.mia.miababy.module.plus.user;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYUserPlusInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TextHolder;

import org.greenrobot.eventbus.EventBus;

final class SaveSuccessCallback extends ApiCallback {

	final WeChatQRCodeUpLoadActivity activity;
	SaveSuccessCallback(WeChatQRCodeUpLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		// The progress dialog the activity shows before submitting is dismissed as soon as the
		// request starts, not when the reply arrives.
		this.activity.progressDialog.dismiss();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		MYUserPlusInfoDTO userPlusInfoDTO = (MYUserPlusInfoDTO)baseDTO;
		TextHolder textHolder = new TextHolder();
		textHolder.text = activity.wechatCode;
		EventBus.getDefault().post(textHolder);
		MYUserPlusInfoDTO.MYUserPlus content = userPlusInfoDTO.content;
		if (content != null) {
			MYUser loggedInUser = UserSessionApi.getLoggedInUser();
			MYUserPlusInfo userPlusInfo = content.user_plus_info;
			loggedInUser.user_plus_info = userPlusInfo;
		}
		AppUtils.showToastRes(R.string.mymia_save_success_tip);
		activity.finish();
	}
}
