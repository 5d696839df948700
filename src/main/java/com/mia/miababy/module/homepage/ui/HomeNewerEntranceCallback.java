/*
 * Replaces the newcomer entrance entry in the home fragment's moduleData with the one from the
 * response, then tries to show content.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeNewerEntranceDTO;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;

final class HomeNewerEntranceCallback extends ApiCallback {
    final HomeFragment homeFragment;

    HomeNewerEntranceCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeNewerEntranceDTO homeNewerEntranceDTO = (HomeNewerEntranceDTO) baseDTO;
        // Only the first MYBannerInfo found is removed. The loop breaks right after the removal,
        // so iteration does not continue over the changed list.
        for (MYData data : this.homeFragment.moduleData) {
            if (data instanceof MYBannerInfo) {
                this.homeFragment.moduleData.remove(data);
                break;
            }
        }
        // If the response has no data, the old entry is still removed and nothing replaces it. A
        // new entry is appended at the end of the list.
        if (homeNewerEntranceDTO.getData() != null) {
            this.homeFragment.moduleData.add(homeNewerEntranceDTO.getData());
        }
        this.homeFragment.tryShowContent();
    }
}
