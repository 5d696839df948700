package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ReturnListLoadMoreListener implements OnLoadMoreListener {
    final ReturnListFragment fragment;

    ReturnListLoadMoreListener(ReturnListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Delegates to the fragment's static loadMoreIfNeeded, which decides whether a request is made.
     */
    @Override
    public final void onLoadMore() {
        ReturnListFragment.loadMoreIfNeeded(this.fragment);
    }
}
