/*
 * Paging and scroll memory for one product tab: loaded items, the next page to request, whether
 * more data exists, and the first visible row with its top offset. Paging starts at page 1.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.miababy.model.MYUserBoughtRecord;

import java.util.ArrayList;

final class ProductTabState {
    /* package */ final ClearHappyReputationFragment fragment;

    ProductTabState(ClearHappyReputationFragment fragment) {
        this.fragment = fragment;
        this.nextPage = 1;
    }

    public int firstVisiblePosition;
    public int scrollOffset;
    public ArrayList<MYUserBoughtRecord> items;
    public int nextPage; //下一页页码
    public boolean noMore; //是否没有更多数据了
    public boolean loading;
}
