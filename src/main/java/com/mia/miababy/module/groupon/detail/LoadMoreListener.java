/*
 * Requests the fragment's next page on load-more, unless the last response ended paging; loadPage
 * itself ignores calls made while a load is running.
 */
package com.mia.miababy.module.groupon.detail;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {

    private final GrouponDetailProductListFragment fragment;

    LoadMoreListener(GrouponDetailProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.noMoreData) {
            fragment.loadPage(fragment.page);
        }
    }
}
