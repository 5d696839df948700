/*
 * Handles the return list request for ReturnListFragment. onStart ends pull-to-refresh, clears the
 * fragment's loading flag and hides the loading view. onSuccess shows the content and passes the
 * DTO to the fragment's handler. Errors and alerts show the full network-error page only while no
 * orders are listed, so orders already shown stay visible. With orders listed, an error falls back
 * to the default handling and an alert is dropped.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnListDto;
import com.mia.miababy.utils.EventBusProxy;

final class ReturnListCallback extends ApiCallback<OrderReturnListDto> {
    final ReturnListFragment fragment;

    ReturnListCallback(ReturnListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.fragment.adapter.getOrders().isEmpty()) {
            this.fragment.pageView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.fragment.pageView.showContent();
        ReturnListFragment.onReturnListLoaded(this.fragment, dto);
    }

    @Override
    public final void onAlert(BaseDTO baseDto) {
        if (this.fragment.adapter.getOrders().isEmpty()) {
            this.fragment.pageView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        this.fragment.listView.onRefreshComplete();
        this.fragment.loading = false;
        this.fragment.pageView.hideLoading();
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        // The login event comes back with code 1000, the same code the shown onEventLogin handlers
        // check before reloading.
        EventBusProxy.setLoginTargetWithCode(this.fragment, Integer.valueOf(1000));
    }
}
