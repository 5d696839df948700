/*
 * Asks the activity for its current page when the list wants more items, unless a load-more is
 * already running, so repeated triggers do not start duplicate requests.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SpuLoadMoreListener implements OnLoadMoreListener {

    final KidClothesSpuListActivity activity;

    SpuLoadMoreListener(KidClothesSpuListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.loadingMore) {
            this.activity.loadPage(this.activity.page);
        }
    }
}
