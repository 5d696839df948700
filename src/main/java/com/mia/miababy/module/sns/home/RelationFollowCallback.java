/*
 * Handles a follow reply for a relation user view. It copies relation_with_me from the reply, then
 * redraws the follow button from the user's isFocusHim result.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class RelationFollowCallback extends ApiCallback {
    final MYGroupCardRelationUserView relationView;

    RelationFollowCallback(MYGroupCardRelationUserView relationUserView) {
        this.relationView = relationUserView;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // Only alerts with code 1302 or 1315 show their text; other alerts pass silently, and
        // super.onAlert is not called.
        if (data != null && (data.code == 1302 || data.code == 1315)) {
            AppUtils.showToast(data.alert);
        }
    }

    @Override
    public final void onData(BaseDTO data) {
        FollowRelationDto loadData = (FollowRelationDto) data;
        this.relationView.user.relation_with_me = loadData.content.relation_with_me;
        this.relationView.updateFollowButton(this.relationView.user.isFocusHim());
    }
}
