/*
 * Asks the fragment for its next page when the list reaches its end, unless the last reply held no
 * subjects.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MYGroupParentingLoadMoreListener implements OnLoadMoreListener {
    final MYGroupParentingResultFragment fragment;

    MYGroupParentingLoadMoreListener(MYGroupParentingResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.noMoreData) {
            // params.page already holds the next page, set after the last non-empty reply, and
            // false marks the request as an append rather than a refresh.
            this.fragment.loadData(this.fragment.params.page, false);
        }
    }
}
