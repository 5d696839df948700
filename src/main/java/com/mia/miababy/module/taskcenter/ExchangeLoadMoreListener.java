/*
 * Load-more hook for the exchange list. On each load-more signal it reads the fragment's hasMore
 * flag, and when that flag is false it calls the fragment's static loadPage with the current
 * pageIndex.
 */
package com.mia.miababy.module.taskcenter;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ExchangeLoadMoreListener implements OnLoadMoreListener {
    private final TaskExchangeFragment fragment;

    ExchangeLoadMoreListener(TaskExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.hasMore) {
            TaskExchangeFragment.loadPage(this.fragment, this.fragment.pageIndex);
        }
    }
}
