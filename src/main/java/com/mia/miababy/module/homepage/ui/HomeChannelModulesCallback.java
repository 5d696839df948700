/*
 * Rebuilds a channel fragment's header modules from a modules response. onStart marks the channel
 * as loaded. onData clears headerData, builds display items with HomeFragment.buildModuleList, may
 * drop the first item, and asks the fragment to update its content.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class HomeChannelModulesCallback extends ApiCallback {
    final HomeChannelFragment channelFragment;

    HomeChannelModulesCallback(HomeChannelFragment homeChannelFragment) {
        this.channelFragment = homeChannelFragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        HomeChannelFragment.markChannelLoaded(this.channelFragment);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeModules homeModules = (HomeModules) baseDTO;
        // If the fragment is no longer attached to an activity, the whole update is skipped and
        // headerData is left untouched.
        if (this.channelFragment.getActivity() != null) {
            this.channelFragment.headerData.clear();
            ArrayList<MYData> buildModuleList = HomeFragment.buildModuleList(homeModules.getModules(), homeModules.isCloseModuleGap());
            // The first built item is removed only when module gaps are kept, the channel-first
            // gap is closed, and the built list is non-empty.
            if (!(homeModules.isCloseModuleGap() || !homeModules.isCloseChannelFirstGap() || buildModuleList == null || buildModuleList.isEmpty())) {
                buildModuleList.remove(0);
            }
            if (buildModuleList != null) {
                this.channelFragment.headerData.addAll(buildModuleList);
            }
            this.channelFragment.updateContent();
        }
    }
}
