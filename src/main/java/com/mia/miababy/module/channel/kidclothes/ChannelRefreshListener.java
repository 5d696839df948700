/*
 * Handles pull-to-refresh by reloading the kid info config; KidInfoCallback's onData then calls
 * loadChannelData.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ChannelRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final KidClothesChannelFragment fragment;

    ChannelRefreshListener(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        fragment.loadKidInfoConfig();
    }
}
