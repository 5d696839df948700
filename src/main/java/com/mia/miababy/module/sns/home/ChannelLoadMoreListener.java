package com.mia.miababy.module.sns.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Loads the next page when the list reaches its end, unless the fragment's noMore flag is set.
 */
final class ChannelLoadMoreListener implements OnLoadMoreListener {
    final MYGroupChannelFragment fragment;

    ChannelLoadMoreListener(MYGroupChannelFragment groupChannelFragment) {
        this.fragment = groupChannelFragment;
    }

    @Override
    public final void onLoadMore() {
        // ChannelNotesCallback sets noMore after an empty page, which stops further next-page
        // loads.
        if (!this.fragment.noMore) {
            this.fragment.loadNotes(this.fragment.page, "next");
        }
    }
}
