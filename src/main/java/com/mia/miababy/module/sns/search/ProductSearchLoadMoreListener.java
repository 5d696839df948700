/*
 * Load-more handler for product search results. While the fragment has not flagged the end of
 * data, it requests the page number stored on the fragment, which the result callback advances
 * after each reply.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ProductSearchLoadMoreListener implements OnLoadMoreListener {
    final MYGroupProductSearchResultFragment fragment;

    ProductSearchLoadMoreListener(MYGroupProductSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.noMoreData) {
            this.fragment.loadPage(this.fragment.page);
        }
    }
}
