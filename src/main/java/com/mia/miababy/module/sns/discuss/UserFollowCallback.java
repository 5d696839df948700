/*
 * Handles the answer to a follow request from SNSDiscussDetailUserInfo. On success it writes the
 * returned relation fields straight into the held user and redraws the detail's focus button from
 * user.isFocusHim(). Unlike FocusCallback, it does no cache lookup.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYUser;

public final class UserFollowCallback extends ApiCallback<FollowRelationDto> {
    final SNSDiscussDetailUserInfo detailInfo;
    MYUser user;

    public UserFollowCallback(SNSDiscussDetailUserInfo detailInfo, MYUser user) {
        this.detailInfo = detailInfo;
        this.user = user;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        FollowRelationDto dto = (FollowRelationDto) data;
        // A response without content changes nothing.
        if(dto.content != null) {
            user.relation_with_me = dto.content.relation_with_me;
            user.relation_with_him = dto.content.relation_with_him;
            detailInfo.updateFocusButton(user.isFocusHim());
        }
    }

    @Override
    public final void onStart() {
        // Re-enables the follow button as soon as the answer arrives.
        detailInfo.focusButton.setClickable(true);
    }
}
