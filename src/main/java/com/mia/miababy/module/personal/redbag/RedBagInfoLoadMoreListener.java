/*
 * Connects the list's load-more interface to RedBagInfoActivty, calling its instance method
 * loadMore directly rather than a static helper as the fragment listeners do.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class RedBagInfoLoadMoreListener implements OnLoadMoreListener {
    final RedBagInfoActivty activity;

    RedBagInfoLoadMoreListener(RedBagInfoActivty redBagInfoActivty) {
        this.activity = redBagInfoActivty;
    }

    @Override
    public final void onLoadMore() {
        // Forwards the list's load-more event to RedBagInfoActivty through loadMore.
        this.activity.loadMore();
    }
}
