/*
 * On pull-to-refresh, resets HasExpiredSendRedBagFragment's page index, clears loaded and calls
 * loadData, unless a load is already running.
 */
package com.mia.miababy.module.personal.redbag;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class HasExpiredSendRedBagRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HasExpiredSendRedBagFragment fragment;

    HasExpiredSendRedBagRefreshListener(HasExpiredSendRedBagFragment hasExpiredSendRedBagFragment) {
        this.fragment = hasExpiredSendRedBagFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // While a load is in flight, no second loadData call is started.
        if (this.fragment.loading) {
            return;
        }
        HasExpiredSendRedBagFragment.resetPageIndex(this.fragment);
        // An earlier empty page would have left loaded true, so it is cleared before reloading.
        this.fragment.loaded = false;
        this.fragment.loadData();
    }
}
