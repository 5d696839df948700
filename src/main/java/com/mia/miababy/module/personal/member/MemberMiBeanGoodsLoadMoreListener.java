/*
 * Passes the list's load-more event to the goods fragment, asking for its stored page number only
 * while the fragment's hasMore flag is false.
 */
package com.mia.miababy.module.personal.member;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class MemberMiBeanGoodsLoadMoreListener implements OnLoadMoreListener {

    final MemberMiBeanGoodsFragment fragment;

    MemberMiBeanGoodsLoadMoreListener(MemberMiBeanGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if(!this.fragment.hasMore) {
            this.fragment.loadPage(this.fragment.page);
        }
    }

}
