package com.mia.miababy.module.sns.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Loads the next page when the list reaches its end, unless the fragment's refreshing flag is set.
 */
final class ChannelLoadMoreListener implements OnLoadMoreListener {
    final MYGroupChannelFragment fragment;

    ChannelLoadMoreListener(MYGroupChannelFragment groupChannelFragment) {
        this.fragment = groupChannelFragment;
    }

    @Override
    public final void onLoadMore() {
        // ChannelNotesCallback sets refreshing after an empty page, which stops further next-page
        // loads.
        if (!this.fragment.refreshing) {
            MYGroupChannelFragment channelFragment = this.fragment;
            channelFragment.loadNotes(channelFragment.page, "next");
        }
    }
}
