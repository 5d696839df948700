/*
 * Handles the reply to an unfollow request sent from a HotUserItemView. On success it sets the
 * user's relation_with_me to 0 and restores the miyagroup_follow label and style, so the next
 * click follows again. A network error shows a toast.
 */
package com.mia.miababy.module.sns.search;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class UnfollowCallback extends ApiCallback<FollowRelationDto>
{
	final HotUserItemView view;

	UnfollowCallback(HotUserItemView view)
	{
		this.view = view;
	}

    @Override
	public final void onError(VolleyError error)
	{
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		this.view.user.relation_with_me = 0;
		this.view.followButton.setText(R.string.miyagroup_follow);
        this.view.updateFollowState(view.getContext().getString(R.string.miyagroup_follow));
	}

	@Override
	public final void onAlert(BaseDTO baseDTO)
	{
		// Only an alert with code 1302 shows its alert text as a toast; every other alert is
		// silent.
		if (baseDTO != null && baseDTO.code == 1302)
			AppUtils.showToast(baseDTO.alert);
	}

	@Override
	public final void onStart()
	{
	}
}
