/*
 * Turns a pull-to-refresh gesture on the channel list into a call to the fragment's refresh method
 * with the "refresh" argument.
 */
package com.mia.miababy.module.sns.home;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class ChannelRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MYGroupChannelFragment fragment;

    ChannelRefreshListener(MYGroupChannelFragment groupChannelFragment) {
        this.fragment = groupChannelFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.refresh("refresh");
    }
}
