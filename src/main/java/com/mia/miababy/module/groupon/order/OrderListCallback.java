package com.mia.miababy.module.groupon.order;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponOrderListDto;
import com.mia.miababy.model.GrouponOrderItemInfo;

import java.util.ArrayList;

final class OrderListCallback extends ApiCallback {

    final GrouponOrderListFragment fragment;
    final int page;

    OrderListCallback(GrouponOrderListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onError(VolleyError error) {
        // With orders already shown, a failure keeps them; only an empty list switches to the
        // network error page.
        if (this.fragment.orderList.isEmpty()) {
            this.fragment.pageView.showNetworkError();
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        // Alerts are handled as errors.
        this.onError((VolleyError) null);
    }

    @Override
    public void onStart() {
        // Skipped when the answer is for another page than the fragment's current one, as after a
        // refresh sent while a later page was loading.
        if (this.page == this.fragment.page) {
            this.fragment.listView.refreshComplete();
            // Clearing the flag lets the next requestOrders call go through.
            this.fragment.loading = false;
        }
    }

    @Override
    public void onData(BaseDTO baseDto) {
        GrouponOrderListDto dto = (GrouponOrderListDto) baseDto;
        // The answer to a later page that a refresh overtook is dropped.
        if (this.page != this.fragment.page) {
            return;
        }
        this.fragment.pageView.showContent();
        // An empty or missing page ends paging; on page 1 it also shows the empty state.
        this.fragment.noMoreData = dto.getOrderList() == null || dto.getOrderList().isEmpty();
        if (this.fragment.page == 1 && this.fragment.noMoreData) {
            this.fragment.pageView.showEmpty();
        }

        if (this.fragment.page == 1) {
            // Page 1 replaces the list, later pages append.
            this.fragment.adapter.fragment.orderList.clear();
        }
        // Advanced after every successful response for the current page, even an empty one.
        this.fragment.page++;

        GrouponOrderListAdapter adapter = this.fragment.adapter;
        ArrayList<GrouponOrderItemInfo> orderList = dto.getOrderList();
        if (orderList != null && !orderList.isEmpty()) {
            adapter.fragment.orderList.addAll(orderList);
        }
        adapter.notifyDataSetChanged();
    }
}
