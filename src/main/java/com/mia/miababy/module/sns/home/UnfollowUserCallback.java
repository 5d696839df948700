/*
 * Handles the reply to an unfollow request from a card's user info view. Success clears the
 * followed state and redraws the follow button, errors show a network toast, and only alerts with
 * code 1302 show their text.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class UnfollowUserCallback extends ApiCallback<FollowRelationDto> {
    final MYGroupCardUserInfoView userInfoView;

    UnfollowUserCallback(MYGroupCardUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        // Set to 0 locally; the reply body is not read.
        this.userInfoView.user.relation_with_me = 0;
        this.userInfoView.updateFollowButton(this.userInfoView.user.relation_with_me, this.userInfoView.user.relation_with_him);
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

    @Override
    public final void onAlert(BaseDTO data) {
        if (data != null && data.code == 1302) {
            AppUtils.showToast(data.alert);
        }
    }
}
