/*
 * Requests the next income batch on load-more only while hasMore is set; loadData also skips the
 * call while a request is pending.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ActcuteMyRedLoadMoreListener implements OnLoadMoreListener {

    final ActcuteMyRedFragment fragment;

    ActcuteMyRedLoadMoreListener(ActcuteMyRedFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public final void onLoadMore() {
        if(this.fragment.hasMore) {
            this.fragment.loadData();
        }
    }
}
