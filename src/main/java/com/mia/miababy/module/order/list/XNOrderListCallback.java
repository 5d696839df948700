/*
 * Handles order-list pages for XNOrderListActivity. Non-null content goes to onOrderListLoaded.
 * Errors and alerts show a full-page network error when the adapter has no orders, and otherwise a
 * toast over the existing rows. onRequestFinish closes the progress dialog, ends the
 * pull-to-refresh and rechecks whether the list is empty.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RespOrderList;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class XNOrderListCallback extends ApiCallback<RespOrderList> {

    final XNOrderListActivity activity;

    XNOrderListCallback(XNOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // A null or an empty order list both count as nothing on screen.
        if (activity.adapter.getOrders() == null || activity.adapter.getOrders().isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        RespOrderList respOrderList = (RespOrderList) baseDTO;
        // A response with null content leaves the loading view and the list unchanged.
        if (respOrderList.content != null) {
            activity.pageLoadingView.showContent();
            activity.onOrderListLoaded(respOrderList.content);
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (activity.adapter.getOrders() == null || activity.adapter.getOrders().isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            // Only page 1 shows a toast for an alert; later pages just redraw the list.
            if (activity.page == 1) {
                AppUtils.showToastRes(R.string.request_error_hint);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFinish() {
        activity.dismissProgressLoading();
        activity.orderListView.onRefreshComplete();
        activity.checkOrderListIsEmpty();
    }
}
