/*
 * Handles one page of one product tab and merges it into that tab's ProductTabState in the
 * fragment's tabStates map, then refreshes the adapter. Page 1 replaces the tab's items, later
 * pages append, and an empty page marks the tab as out of data. Alert code 1126 stores the server
 * message as the fragment's errorMessage, which turns the list into a single message row.
 */
package com.mia.miababy.module.sns.cchappy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappyProductListDto;
import com.mia.miababy.model.MYUserBoughtRecord;

import java.util.ArrayList;

final class ProductListCallback extends ApiCallback {

    final ClearHappyReputationFragment fragment;
    final int pageNum;
    final String tabKey;

    ProductListCallback(ClearHappyReputationFragment fragment, String tabKey, int pageNum) {
        this.fragment = fragment;
        this.tabKey = tabKey;
        this.pageNum = pageNum;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO.code == 1126) {
            this.fragment.errorMessage = baseDTO.msg;
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears any earlier error so the list shows normal rows again. The next line needs a
        // state already mapped for tabKey, whereas onData creates one when missing.
        this.fragment.errorMessage = null;
        this.fragment.pageLoadingView.showContent();
        this.fragment.tabStates.get(this.tabKey).loading = false;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ClearHappyProductListDto productListDto = (ClearHappyProductListDto) dto;
        ProductTabState tabState = this.fragment.tabStates.get(this.tabKey);
        // The state for a key is created on the first response for it.
        if (tabState == null) {
            tabState = new ProductTabState(this.fragment);
            tabState.items = new ArrayList<MYUserBoughtRecord>();
            this.fragment.tabStates.put(this.tabKey, tabState);
        }
        // Page 1 is a fresh load, so the old items are dropped before the new ones are added.
        if (this.pageNum == 1) {
            tabState.items.clear();
        }
        if (productListDto != null && productListDto.content != null
                && productListDto.content.items != null && !productListDto.content.items.isEmpty()) {
            // nextPage advances only on a non-empty page. E.g. page 3 with items sets nextPage to
            // 4; an empty page 3 leaves it and sets noMore.
            tabState.noMore = false;
            tabState.nextPage = this.pageNum + 1;
            tabState.items.addAll(productListDto.content.items);
        } else {
            tabState.noMore = true;
        }
        this.fragment.adapter.notifyDataSetChanged();
        // When the header shows the reputation row, the list returns to the tab's saved first
        // visible row, never above position 1. It is offset by the header's reputation height.
        if (((ClearHappyActivity) this.fragment.getActivity()).headerView.isUserReputationVisible()) {
            this.fragment.layoutManager.scrollToPositionWithOffset(Math.max(1, tabState.firstVisiblePosition),
                    ((ClearHappyActivity) this.fragment.getActivity()).headerView.getReputationHeight());
        }
    }

}
