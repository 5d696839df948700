/*
 * On pull-to-refresh, NonuseRedBagFragment resets its page index, clears loaded and calls
 * loadData. Nothing happens while a load is running.
 */
package com.mia.miababy.module.personal.redbag;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class NonuseRedBagRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NonuseRedBagFragment fragment;

    NonuseRedBagRefreshListener(NonuseRedBagFragment nonuseRedBagFragment) {
        this.fragment = nonuseRedBagFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // This guard stops a second loadData call from overlapping the one in progress.
        if (this.fragment.loading) {
            return;
        }
        NonuseRedBagFragment.resetPageIndex(this.fragment);
        // This clears a true value left by an earlier empty page.
        this.fragment.loaded = false;
        this.fragment.loadData();
    }
}
