/*
 * Completes a follow request made by ExpertItemView. A non-null response sets the user's
 * relation_with_me to 1 and switches the owner's button text to the followed label; a network
 * error shows a toast.
 */
package com.mia.miababy.module.sns.column;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ExpertFollowCallback extends ApiCallback<FollowRelationDto> {
    final ExpertItemView owner;

    ExpertFollowCallback(ExpertItemView view) {
        this.owner = view;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        FollowRelationDto dto = (FollowRelationDto) baseDTO;
        if (dto != null) {
            // Updating the shared MYUser keeps the next click and the next bindUser of this user
            // in step, since both read relation_with_me.
            this.owner.user.relation_with_me = 1;
            this.owner.followButton.setText(R.string.yi_follow);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }
}
