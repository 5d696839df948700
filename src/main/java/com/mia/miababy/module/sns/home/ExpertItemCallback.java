/*
 * Handles a follow-relation reply for an expert item. The new relation is stored on the item's
 * user, and the follow state is redrawn from it.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.AppUtils;

final class ExpertItemCallback extends ApiCallback {

    final SNSHomeExpertItem item;

    ExpertItemCallback(SNSHomeExpertItem item) {
        this.item = item;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Only these two codes show their alert text as a toast, and any other alert passes
        // silently.
        if (baseDTO.code == 1302 || baseDTO.code == 1315) {
            AppUtils.showToast(baseDTO.alert);
        }
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        FollowRelationDto relationDto = (FollowRelationDto) baseDTO;
        item.user.relation_with_me = relationDto.content.relation_with_me;
        item.updateFollowState(item.user.isFocusHim());
    }
}
