/*
 * Handles the answer to a follow-relation request for the card header. On success it copies both
 * relation values into the header's subject and into the cached copy of that subject, then redraws
 * the follow button. Certain alert codes reset the relations instead.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class FollowRelationCallback extends ApiCallback<FollowRelationDto> {

    final CardDetailsHeader header;

    FollowRelationCallback(CardDetailsHeader header) {
        super();
        this.header = header;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        FollowRelationDto data = (FollowRelationDto) baseDTO;
        // 同步
        MYSubject subject = DataCache.getCachedSubject(header.subject.id);
        // With no content, nothing is copied, but the button is still refreshed.
        if (data.content != null) {
            header.subject.user_info.relation_with_me = data.content.relation_with_me;
            header.subject.user_info.relation_with_him = data.content.relation_with_him;
            subject.user_info.relation_with_me = data.content.relation_with_me;
            subject.user_info.relation_with_him = data.content.relation_with_him;

        }
        CardDetailsHeader.refreshConcernButton(header);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Code 1302 clears only relation_with_me and code 1315 clears both; any other alert, or a
        // null DTO, leaves state and button unchanged.
        if (baseDTO != null && baseDTO.code == 1302) {
            header.subject.user_info.relation_with_me = 0;
            CardDetailsHeader.refreshConcernButton(header);
        } else if (baseDTO != null && baseDTO.code == 1315) {
            header.subject.user_info.relation_with_me = 0;
            header.subject.user_info.relation_with_him = 0;
            CardDetailsHeader.refreshConcernButton(header);
        }
    }

    @Override
    public final void onStart() {
        // Re-enables the follow button when the answer arrives.
        header.userInfoView.concernButton.setEnabled(true);
    }
}
