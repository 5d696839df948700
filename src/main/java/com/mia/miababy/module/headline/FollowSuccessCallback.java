/*
 * Handles a successful follow request for one subscribe row. It marks the row's user as followed
 * and switches the follow button to the subscribed text.
 */
package com.mia.miababy.module.headline;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;

final class FollowSuccessCallback extends ApiCallback<FollowRelationDto> {

	final HeadLineSubscribeItemView itemView;

	FollowSuccessCallback(HeadLineSubscribeItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		// A value of 1 marks the user as followed; UnfollowCallback sets it back to 0.
		this.itemView.user.relation_with_me = 1;
		this.itemView.followButton.setText(R.string.headline_subscribe_success);
		this.itemView.updateFollowButton(this.itemView.getContext().getString(R.string.headline_subscribe_success));
	}
}
