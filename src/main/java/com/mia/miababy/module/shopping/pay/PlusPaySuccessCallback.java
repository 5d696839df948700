/*
 * Fills the paid-member success screen from the server response. The loading indicator is
 * dismissed at the start, and when content is present it sets the nickname, expiry time, button
 * text and bottom text. Null content leaves the views unchanged.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusPaySuccessDto;

final class PlusPaySuccessCallback extends ApiCallback<PlusPaySuccessDto> {
    final PlusPaySuccessActivity activity;

	PlusPaySuccessCallback(PlusPaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onStart() {
		super.onStart();
        activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		if(((PlusPaySuccessDto)data).content != null) {
            activity.userNameText.setText(((PlusPaySuccessDto)data).content.mNickName);
            activity.dateText.setText(((PlusPaySuccessDto)data).content.mExpireTime);
            activity.bottomBtn.setText(((PlusPaySuccessDto)data).content.mButtonStr);
            activity.bottomText.setText(((PlusPaySuccessDto)data).content.mBottomStr);
		}

	}
}
