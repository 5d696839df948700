/*
 * Handles the reply to a follow request from a card's user info view. Success marks the user as
 * followed and redraws the follow button, while errors only show a network toast.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class FollowUserCallback extends ApiCallback<FollowRelationDto> {
    final MYGroupCardUserInfoView userInfoView;

    FollowUserCallback(MYGroupCardUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        if (data != null) {
            // relation_with_me is set to 1 locally rather than read from the reply, so any
            // non-null reply counts as a follow.
            this.userInfoView.user.relation_with_me = 1;
            this.userInfoView.updateFollowButton(this.userInfoView.user.relation_with_me, this.userInfoView.user.relation_with_him);
        }
    }

    /**
     * Left empty, so super.onStart() is not run.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(VolleyError ex) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }
}
