package com.mia.miababy.module.personal.message;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Asks for the messages after the fragment's offset until a page comes back empty.
 */
final class LoadMoreListener implements OnLoadMoreListener {
    private final NewsDetailListFragment fragment;

    LoadMoreListener(NewsDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // As in the app's other lists, hasMore turns true once a page comes back empty.
        if (!this.fragment.hasMore) {
            this.fragment.requestData();
        }
    }
}
