/*
 * Handles a follow reply for a card's user title view. It copies relation_with_me from the reply
 * into the view's user, then updates the follow state from isFocusHim.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class UserTitleFollowCallback extends ApiCallback {
    final MYGroupCardUserTitleView titleView;

    UserTitleFollowCallback(MYGroupCardUserTitleView userTitleView) {
        this.titleView = userTitleView;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // Only codes 1302 and 1315 show the alert text; other alerts are ignored, and
        // super.onAlert is not called.
        if (data != null && (data.code == 1302 || data.code == 1315)) {
            AppUtils.showToast(data.alert);
        }
    }

    @Override
    public final void onData(BaseDTO data) {
        FollowRelationDto loadData = (FollowRelationDto) data;
        this.titleView.user.relation_with_me = loadData.content.relation_with_me;
        this.titleView.updateFollowState(this.titleView.user.isFocusHim());
    }
}
