/*
 * Handles the refund list request for a RefundListFragment. onStart ends the pull-to-refresh,
 * clears the fragment's loading flag and hides the spinner. On success it shows the content and
 * hands the DTO to the fragment's list handler. Errors and alerts show the full-page network error
 * only while no orders are loaded. Login-required sends login back to the fragment with request
 * code 1000.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnListDto;
import com.mia.miababy.utils.EventBusProxy;

final class RefundListCallback extends ApiCallback<OrderReturnListDto> {
    final RefundListFragment fragment;

    RefundListCallback(RefundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // When orders are already listed, a failed request keeps them on screen and uses the base
        // error handling instead of the error page.
        if (this.fragment.adapter.getOrders().isEmpty()) {
            this.fragment.pageView.showNetworkError();
        } else {
            super.onError(error);
        }

    }

    @Override
    public final void onSuccess(BaseDTO baseData) {
        this.fragment.pageView.showContent();
        RefundListFragment.handleListResult(this.fragment, baseData);
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // An alert with orders already listed is not shown by this callback.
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
        EventBusProxy.setLoginTargetWithCode(this.fragment, Integer.valueOf(1000));
    }
}
