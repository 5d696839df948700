/*
 * Receives the result of a koubei-list request for ProductOrderListInfoFragment and updates that
 * fragment's loading view, adapter and pull-to-refresh list. On success it hands the items, banner
 * and total to onKoubeiListLoaded and can move the list back to its first row. Errors and alerts
 * take over the whole page when the adapter holds no orders, and otherwise leave the shown orders
 * in place behind a toast. onRequestFinish closes the progress dialog and refresh spinner only
 * while the fragment still has an activity.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderKoubeiDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.OrderKoubeiInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

final class KoubeiCallback extends ApiCallback<OrderKoubeiDto> {

    final ProductOrderListInfoFragment fragment;
    /**
     * When true, a successful load moves the list selection back to position 0.
     */
    final boolean scrollToTop;

    KoubeiCallback(ProductOrderListInfoFragment fragment, boolean scrollToTop) {
        this.fragment = fragment;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public void onError(VolleyError error) {
        // An empty adapter means nothing is on screen, so the network error fills the page; with
        // orders already listed, a toast keeps them visible.
        if (fragment.orderAdapter.getOrderList().isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        OrderKoubeiDto koubeiDto = (OrderKoubeiDto) baseDTO;
        if (koubeiDto != null) {
            OrderKoubeiInfo info = koubeiDto.content;
            fragment.pageLoadingView.showContent();
            fragment.onKoubeiListLoaded(info.item_lists, info.banner, info.total);
            if (scrollToTop) {
                fragment.orderListView.getRefreshableView().setSelection(0);
            }
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (fragment.orderAdapter.getOrderList().isEmpty()) {
            fragment.showEmptyTip();
            fragment.loadRecommendProducts();
        } else {
            // Only a failure while reputationPage is 1 shows a toast; on later pages the list is
            // just redrawn.
            if (fragment.reputationPage == 1) {
                AppUtils.showToastRes(R.string.request_error_hint);
            }
            fragment.orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFinish() {
        // getActivity() is null once the fragment is detached, so the views and the progress
        // dialog are left alone in that case.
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
