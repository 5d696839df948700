/*
 * The footer entry in MemberMibeanGoodsAdapter's list; loading and error decide how
 * PullToRefreshLoadMoreView is bound, and error is checked first.
 */
package com.mia.miababy.module.personal.member;

import com.mia.miababy.model.MYData;

public final class LoadMoreItem extends MYData {
    public boolean loading;
    public boolean error;
    final MemberMibeanGoodsAdapter adapter;

    public LoadMoreItem(MemberMibeanGoodsAdapter adapter, boolean loading) {
        this.adapter = adapter;
        this.loading = loading;
    }
}
