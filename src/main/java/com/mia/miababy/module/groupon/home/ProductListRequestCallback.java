/*
 * Handles one page of the product list for GrouponOperationColumnActivity, created with the page
 * number it requested. Page 1 replaces dataList; later pages append to it. An empty or missing
 * page sets noMoreData and adds a MYData end marker that the adapter renders as a load-more
 * footer. On success pageNo advances to page + 1, and onComplete ends the pull-to-refresh and
 * clears requesting.
 */
package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class ProductListRequestCallback extends ApiCallback {

    final GrouponOperationColumnActivity activity;
    final int page;

    ProductListRequestCallback(GrouponOperationColumnActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError error) {
        // A failure with nothing listed swaps the page for the network-error view. When items are
        // already shown, only a toast appears so they stay visible.
        if(this.activity.dataList.isEmpty()) {
            this.activity.loadingView.showNetworkError();
        }else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts are handled the same way as network errors.
        this.onError(null);
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        this.activity.listView.onRefreshComplete();
        this.activity.requesting = false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        GrouponHomeListDTO dto= (GrouponHomeListDTO) baseDTO;
        super.onSuccess(dto);
        this.activity.loadingView.showContent();
        this.activity.noMoreData = dto.content == null || dto.content.groupon_item_list == null || dto.content.groupon_item_list.isEmpty();

        if(this.page == 1) {
            this.activity.dataList.clear();
        }

        if(dto.content != null && dto.getProductList() != null) {
            this.activity.dataList.addAll(dto.content.groupon_item_list);
        }

        // If page 1 returns no items, dataList stays empty and the empty state shows with no end
        // marker. If page 3 returns none, one MYData is appended after the existing cards.
        if(this.activity.dataList.isEmpty()) {
            this.activity.loadingView.showEmpty();
        }else if(this.activity.noMoreData) {
            this.activity.dataList.add(new MYData());
        }

        this.activity.adapter.notifyDataSetChanged();
        // Based on this callback's own page: after page 2, the next load-more asks for page 3.
        this.activity.pageNo = this.page + 1;
    }
}
