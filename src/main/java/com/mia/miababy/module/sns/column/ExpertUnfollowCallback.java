/*
 * Completes an unfollow request from ExpertItemView. Success resets relation_with_me to 0 and
 * restores the follow label, a network error shows a toast, and an alert with code 1302 shows its
 * server text.
 */
package com.mia.miababy.module.sns.column;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ExpertUnfollowCallback extends ApiCallback<FollowRelationDto> {
    final ExpertItemView owner;

    ExpertUnfollowCallback(ExpertItemView view) {
        this.owner = view;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.owner.user.relation_with_me = 0;
        this.owner.followButton.setText(R.string.miyagroup_follow);
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Other alert codes are ignored, leaving the button at its followed label.
        if (baseDTO != null && baseDTO.code == 1302) {
            AppUtils.showToast(baseDTO.alert);
        }
    }
}
