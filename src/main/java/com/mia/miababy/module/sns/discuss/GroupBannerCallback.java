/*
 * Puts the group banners at the top of the fragment's list: a non-empty response becomes the
 * fragment's headerHolder and is inserted at index 0.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupBannerDto;

final class GroupBannerCallback extends ApiCallback {
    final SNSDiscussListFragment fragment;

    GroupBannerCallback(SNSDiscussListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        GroupBannerDto dto = (GroupBannerDto) data;
        if (dto != null && dto.content != null && dto.content.banner_info != null && !dto.content.banner_info.isEmpty()) {
            this.fragment.headerHolder = new DiscussBannerItem(this.fragment, dto.content.banner_info);
            this.fragment.dataList.add(0, this.fragment.headerHolder);
        }
        // Runs even when no banners came back, so the list redraws either way.
        this.fragment.listAdapter.notifyDataSetChanged();
    }
}
