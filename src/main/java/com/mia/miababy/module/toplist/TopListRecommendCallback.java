/*
 * Delivers the recommendation list fetched by the activity to every registered page fragment.
 * Fragments that do not exist yet when the response arrives do not receive it.
 */
package com.mia.miababy.module.toplist;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopListRecommendInfoDto;

final class TopListRecommendCallback extends ApiCallback {

	final TopListActivity activity;
	
	TopListRecommendCallback(TopListActivity activity) {
		this.activity = activity;
	}

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        TopListRecommendInfoDto dto = (TopListRecommendInfoDto) baseDTO;
        // Does nothing when the list is null or empty, or when no page fragment has been created
        // yet.
        if (dto.content.rank_recommend_info_list != null && !dto.content.rank_recommend_info_list.isEmpty() && !this.activity.recommendFragments.isEmpty()) {
            // The loop types each registered fragment as a RecommendListReceiver and hands all of
            // them the same list instance.
            for (RecommendListReceiver receiver : activity.recommendFragments) {
                receiver.onRecommendListReceived(dto.content.rank_recommend_info_list);
            }
        }
    }
}
