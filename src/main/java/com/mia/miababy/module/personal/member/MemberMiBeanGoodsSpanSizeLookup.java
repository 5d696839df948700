/*
 * Gives goods item cells one grid span and every other view type of the fragment's adapter two
 * spans.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.GridLayoutManager;

final class MemberMiBeanGoodsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final MemberMiBeanGoodsFragment fragment;

    MemberMiBeanGoodsSpanSizeLookup(MemberMiBeanGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = this.fragment.adapter.getItemViewType(position);
        return viewType == MemberMibeanGoodsAdapter.TYPE_ITEM ? 1 : 2;
    }

}
