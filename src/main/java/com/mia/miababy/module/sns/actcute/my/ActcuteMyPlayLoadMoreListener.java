/*
 * Asks the play fragment for its next page on load-more unless an empty page has set noMoreData;
 * loadData itself skips the call while a request is pending.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ActcuteMyPlayLoadMoreListener implements OnLoadMoreListener {

    final ActcuteMyPlayFragment fragment;

    ActcuteMyPlayLoadMoreListener(ActcuteMyPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(!this.fragment.noMoreData) {
            this.fragment.loadData();
        }
    }
}
