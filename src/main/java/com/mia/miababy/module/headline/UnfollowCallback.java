/*
 * Handles an unfollow request for one subscribe row. On success, it marks the user as not followed
 * and resets the button to the subscribe text.
 */
package com.mia.miababy.module.headline;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class UnfollowCallback extends ApiCallback<FollowRelationDto> {

	final HeadLineSubscribeItemView itemView;

	UnfollowCallback(HeadLineSubscribeItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		// A value of 0 marks the user as not followed; FollowSuccessCallback sets it to 1.
		this.itemView.user.relation_with_me = 0;
		this.itemView.followButton.setText(R.string.headline_subscribe_text);
		this.itemView.updateFollowButton(this.itemView.getContext().getString(R.string.headline_subscribe_text));
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		// Only an alert with code 1302 shows its message as a toast. Other alerts are dropped here
		// without calling the base class.
		if (baseDTO != null && baseDTO.code == 1302) {
			AppUtils.showToast(baseDTO.alert);
		}
	}
}
