package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ReturnListLoadMoreListener implements OnLoadMoreListener {
    final ReturnListFragment fragment;

    ReturnListLoadMoreListener(ReturnListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Delegates to the fragment's static loadMore, which decides whether a request is made.
     */
    @Override
    public final void onLoadMore() {
        ReturnListFragment.loadMore(this.fragment);
    }
}
