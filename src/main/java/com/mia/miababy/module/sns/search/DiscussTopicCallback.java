/*
 * Shows hot topics in the discussion filter fragment. A missing or empty topic list hides the hot
 * container; otherwise the container is shown and the list is handed to setHotTopics.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DiscussListDto;

final class DiscussTopicCallback extends ApiCallback {
    final MYGroupDiscussFilterFragment fragment;

    DiscussTopicCallback(MYGroupDiscussFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        DiscussListDto dto = (DiscussListDto) baseDTO;

        if (dto == null ||
                dto.content == null ||
                dto.content.topic_list == null ||
                dto.content.topic_list.isEmpty()) {
            // Only onData is overridden, so errors and alerts keep the base callback's handling.
            this.fragment.hotContainer.setVisibility(View.GONE);
        } else {
            this.fragment.hotContainer.setVisibility(View.VISIBLE);
            this.fragment.setHotTopics(dto.content.topic_list);
        }
    }
}
