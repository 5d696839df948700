/*
 * Performs the same relation sync as FollowRelationCallback for the header's subject and its
 * cached copy, with one extra step. After copying, it passes the follow text resource id for the
 * new relation to ResourceUtils.process, then redraws the follow button.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class FollowRelationWithFollowCallback extends ApiCallback<FollowRelationDto> {

    final CardDetailsHeader header;

    FollowRelationWithFollowCallback(CardDetailsHeader header) {
        super();
        this.header = header;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        FollowRelationDto data = (FollowRelationDto) baseDTO;
        // 同步
        MYSubject subject = DataCache.getCachedSubject(header.subject.id);
        if (data.content != null) {
            header.subject.user_info.relation_with_me = data.content.relation_with_me;
            header.subject.user_info.relation_with_him = data.content.relation_with_him;
            subject.user_info.relation_with_me = data.content.relation_with_me;
            subject.user_info.relation_with_him = data.content.relation_with_him;
        }

        // This must run after the relations are copied so that getFollowTextResId sees the new values.
        ResourceUtils.process(header.subject.user_info.getFollowTextResId());

        CardDetailsHeader.refreshConcernButton(header);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Only code 1315 is handled, clearing both relations and redrawing; code 1302 and every
        // other alert change nothing here.
        if (baseDTO.code == 1315) {
            header.subject.user_info.relation_with_me = 0;
            header.subject.user_info.relation_with_him = 0;
            CardDetailsHeader.refreshConcernButton(header);
        }
    }

    @Override
    public final void onStart() {
        // Enables the follow button, as FollowRelationCallback does in the same hook.
        header.userInfoView.concernButton.setEnabled(true);
    }
}
