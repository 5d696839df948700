/*
 * Forwards the list's load-more requests to the fragment's loadData, which fetches the current
 * page. Nothing is requested once the last page came back empty.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ReputationLoadMoreListener implements OnLoadMoreListener {

    final ReputationListFragment fragment;

    ReputationLoadMoreListener(ReputationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.endReached) {
            fragment.loadData();
        }
    }

}
