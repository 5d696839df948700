/*
 * On pull-to-refresh, NonSendRedBagFragment resets its page index, clears loaded and reloads
 * through loadData. The refresh is ignored while loading is set.
 */
package com.mia.miababy.module.personal.redbag;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class NonSendRedBagRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NonSendRedBagFragment fragment;

    NonSendRedBagRefreshListener(NonSendRedBagFragment nonSendRedBagFragment) {
        this.fragment = nonSendRedBagFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Returning here means no overlapping loadData call starts.
        if (this.fragment.loading) {
            return;
        }
        NonSendRedBagFragment.resetPageIndex(this.fragment);
        // This clears any loaded = true left by an earlier empty page.
        this.fragment.loaded = false;
        this.fragment.loadData();
    }
}
