/*
 * Completes an unfollow request for ColumnDetailUserInfoView. Success resets relation_with_me to 0
 * and redraws the follow button, a network error shows a toast, and a server alert is shown only
 * when its code is 1302.
 */
package com.mia.miababy.module.sns.column;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ColumnUnfollowCallback extends ApiCallback<FollowRelationDto> {
    final ColumnDetailUserInfoView owner;

    ColumnUnfollowCallback(ColumnDetailUserInfoView view) {
        this.owner = view;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // Unlike the follow callback, the response is not null-checked, since it is never read.
        this.owner.subject.user_info.relation_with_me = 0;
        this.owner.updateConcernButton(this.owner.subject.user_info.relation_with_me, this.owner.subject.user_info.relation_with_him);
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts with any other code, or a null DTO, are dropped without feedback, and the button
        // keeps its followed state.
        if (baseDTO != null && baseDTO.code == 1302) {
            AppUtils.showToast(baseDTO.alert);
        }
    }
}
