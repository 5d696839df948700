/*
 * Callback for a single follow or unfollow request made from one list row; it writes the server's
 * returned relation into that row's user and restyles the row's button.
 */
package com.mia.miababy.module.sns.accounts;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class FollowCallback extends ApiCallback {

    final SubjectItemView subjectView;

    FollowCallback(SubjectItemView subjectView) {
        this.subjectView = subjectView;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // Only these two alert codes show their message as a toast; this method does nothing for
        // other alerts.
        if(dto.code == 1302 || dto.code == 1315) {
            AppUtils.showToast(dto.alert);
        }
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        FollowRelationDto dto = (FollowRelationDto)baseDTO;
        this.subjectView.user.relation_with_me = dto.content.relation_with_me;
        // The button state is taken from the updated user, so it reflects what the server returned
        // rather than what was requested.
        this.subjectView.updateFollowState(this.subjectView.user.isFocusHim());
    }
}
