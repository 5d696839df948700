/*
 * Supplies pages of refund records to the fragment's RequestAdapter. load posts the current page
 * number to the refund-list endpoint with a RefundListCallback. The item and status hooks update
 * the fragment's page loading view, list adapter and pull-to-refresh state. They read the
 * fragment's package-level fields, so initViews and initData must have run before any hook fires.
 */
package com.mia.miababy.module.virtualservice.refund;

import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.ServiceOrderRefundListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class RefundListDataSource extends DataListHolder {

    final ServiceOrderRefundListFragment fragment;
    RefundListDataSource(ServiceOrderRefundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void load(RequestCallback callback) {
        int page = getPageNumber();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        ReturnProductApi.request("/v_order/get_refund_list/", ServiceOrderRefundListDTO.class,
                new RefundListCallback(fragment, callback), params);
    }

    /**
     * Paging depends entirely on getPageNumber, so loading more sends exactly the same request as
     * load.
     */
    @Override
    public final void loadMore(RequestCallback callback) {
        this.load(callback);
    }

    @Override
    protected final void onItemsSet(ArrayList<? extends MYData> list) {
        fragment.pageLoadingView.showEmpty(this.hasOnlyLoadingItems());
        fragment.pageLoadingView.showContent(!this.hasOnlyLoadingItems());
        fragment.requestAdapter.notifyDataSetChanged();
    }

    @Override
    protected final void onItemsAppended(ArrayList<? extends MYData> list) {
        this.onItemsSet(list);
    }

    @Override
    protected final void onItemsReplaced(ArrayList<? extends MYData> list) {
        this.onItemsSet(list);
    }

    @Override
    protected final void onLoadFailed() {
        fragment.pageLoadingView.showNetworkError();
    }

    @Override
    protected final void onLoadFinished() {
        fragment.refreshListView.onRefreshComplete();
    }

    @Override
    protected final void onReloadStart() {
        fragment.pageLoadingView.showLoading();
    }
}
