/*
 * Forwards the list's load-more to requestRankPage until a later page has come back empty;
 * requestRankPage also drops calls while a request is pending.
 */
package com.mia.miababy.module.sns.actcute.home;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class RankLoadMoreListener implements OnLoadMoreListener {

    final ActcuteRankFragment fragment;

    RankLoadMoreListener(ActcuteRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!fragment.isNoMoreData) {
            fragment.requestRankPage();
        }
    }

}
