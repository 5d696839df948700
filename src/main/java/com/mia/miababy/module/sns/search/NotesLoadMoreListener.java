/*
 * Asks the notes result fragment to load its saved next page when load-more fires, unless noMore
 * shows the last page was already reached.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class NotesLoadMoreListener implements OnLoadMoreListener {
    final MYGroupNotesSearchResultFragment fragment;

    NotesLoadMoreListener(MYGroupNotesSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.noMore) {
            this.fragment.loadMoreData(this.fragment.page);
        }
    }
}
