/*
 * Receives one page of the order list for ProductOrderListInfoFragment and updates its loading
 * view, adapter and pull-to-refresh list. Non-null content goes to onOrderListLoaded, optionally
 * followed by a jump to the first row. Errors and alerts fill the page when no orders are listed
 * yet, and otherwise show a toast over the existing rows. Finishing the request clears the
 * progress and refresh indicators and rechecks emptiness, but only while the fragment is attached.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RespOrderList;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

final class OrderListCallback extends ApiCallback<RespOrderList> {

    final ProductOrderListInfoFragment fragment;
    final boolean scrollToTop;

    OrderListCallback(ProductOrderListInfoFragment fragment, boolean scrollToTop) {
        this.fragment = fragment;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.orderAdapter.getOrderList().isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        RespOrderList respOrderList = (RespOrderList) baseDTO;
        // A response without content leaves the loading view and the list unchanged.
        if (respOrderList.content != null) {
            fragment.pageLoadingView.showContent();
            fragment.onOrderListLoaded(respOrderList.content);
            if (scrollToTop) {
                fragment.orderListView.getRefreshableView().setSelection(0);
            }
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        // With no orders listed, an alert shows the empty tip and starts loading recommended
        // products to fill the page.
        if (fragment.orderAdapter.getOrderList().isEmpty()) {
            fragment.showEmptyTip();
            fragment.loadRecommendProducts();
        } else {
            // The toast appears only for page 1, so a failing next page just redraws the rows
            // already shown.
            if (fragment.page == 1) {
                AppUtils.showToastRes(R.string.request_error_hint);
            }
            fragment.orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFinish() {
        // Skipped when the fragment is detached, because getActivity() is then null and the cast
        // activity would be unavailable.
        if (fragment.getActivity() != null) {
            ((BaseActivity) fragment.getActivity()).dismissProgressLoading();
            fragment.orderListView.onRefreshComplete();
            fragment.checkOrderListIsEmpty();
        }
    }

    @Override
    public void onLoginRequired() {
        super.onLoginRequired();
        EventBusProxy.setLoginTarget(fragment);
    }
}
