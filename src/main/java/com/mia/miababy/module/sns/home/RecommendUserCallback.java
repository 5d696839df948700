/*
 * Fills the attention header's avatar row with recommended users from the reply. If the reply has
 * no users, the current avatars stay in place.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowUserRecommendDto;

final class RecommendUserCallback extends ApiCallback {

    final GroupAttentionHeaderView headerView;

    RecommendUserCallback(GroupAttentionHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        FollowUserRecommendDto userRecommendDto = (FollowUserRecommendDto) baseDTO;
        // The base success handling runs first, before the header is touched.
        super.onRequestSuccess(userRecommendDto);
        if (userRecommendDto.content.user_list != null && !userRecommendDto.content.user_list.isEmpty()) {
            // The list is cleared and refilled in place rather than replaced, so the header keeps
            // its own list object.
            headerView.attentionUsers.clear();
            headerView.attentionUsers.addAll(userRecommendDto.content.user_list);
            headerView.showAttentionAvatars();
        }
    }
}
