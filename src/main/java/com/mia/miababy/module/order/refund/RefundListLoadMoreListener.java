/*
 * Load-more hook for the refund list: each trigger passes the fragment to
 * RefundListFragment.loadMoreIfNeeded.
 */
package com.mia.miababy.module.order.refund;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class RefundListLoadMoreListener implements OnLoadMoreListener {
    final RefundListFragment fragment;

    RefundListLoadMoreListener(RefundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        RefundListFragment.loadMoreIfNeeded(fragment);
    }
}
