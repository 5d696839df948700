/*
 * Handles the reply to a follow request sent from a HotUserItemView. It marks the user as followed
 * and relabels and restyles the button from the returned relation. A network error shows a toast.
 */
package com.mia.miababy.module.sns.search;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.FollowRelation;
import com.mia.miababy.utils.AppUtils;

final class FollowCallback extends ApiCallback<FollowRelationDto>
{
	final HotUserItemView view;

    FollowCallback(HotUserItemView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
		FollowRelationDto dto = (FollowRelationDto) baseDTO;
		if (dto != null) {
			FollowRelation follow = dto.content;
			// relation_with_me becomes 1 on any non-null reply, and the view's next click reads it
			// to choose unfollow.
			this.view.user.relation_with_me = 1;
			// relation_with_him 1 picks hu_follow and 0 picks yi_follow; any other value leaves
			// the button text unchanged.
			if (follow.relation_with_him == 1) {
				this.view.followButton.setText(R.string.hu_follow);
                this.view.updateFollowState(view.getContext().getString(R.string.hu_follow));
			} else if (follow.relation_with_him == 0) {
				this.view.followButton.setText(R.string.yi_follow);
                this.view.updateFollowState(view.getContext().getString(R.string.yi_follow));
			}
		}
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	/**
	 * Overridden empty, so the base onStart does not run for follow requests.
	 */
	@Override
	public final void onStart() {
	}
}
