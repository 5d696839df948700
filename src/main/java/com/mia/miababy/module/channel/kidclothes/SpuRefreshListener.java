/*
 * Passes a pull-to-refresh gesture on the list on to the activity's refresh method.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SpuRefreshListener implements PullToRefreshBase.OnRefreshListener{

    final KidClothesSpuListActivity activity;

    SpuRefreshListener(KidClothesSpuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh( PullToRefreshBase refreshView) {
        this.activity.refresh();
    }
}
