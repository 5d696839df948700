/*
 * Drives ReturnProgressActivity through the progress request. onStart stops the refresh and
 * loading state, and data shows the content and passes the DTO to the activity's static
 * handleResult. Errors or alerts show a full-page network error only while the product adapter is
 * still empty, and a login requirement also registers the activity as login target.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnStatusInfoDto;
import com.mia.miababy.utils.EventBusProxy;

final class ReturnProgressCallback extends ApiCallback<OrderReturnStatusInfoDto> {

    final ReturnProgressActivity activity;

    ReturnProgressCallback(ReturnProgressActivity returnProgressActivity) {
        this.activity = returnProgressActivity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // With products already listed, the page keeps its content and the base class handles the
        // error, instead of replacing the list with the error page.
        if (this.activity.productAdapter.getProducts().isEmpty()) {
            this.activity.pageView.showNetworkError();
        } else {
            super.onError(volleyError);
        }
    }

    @Override
    public final void onData(OrderReturnStatusInfoDto orderReturnStatusInfoDto) {
        // Content is shown before handleResult runs, so the page is visible when the result is
        // applied.
        this.activity.pageView.showContent();
        ReturnProgressActivity.handleResult(this.activity, orderReturnStatusInfoDto);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Unlike onError, a non-empty list gets no handling here and the base class is not called.
        if (this.activity.productAdapter.getProducts().isEmpty()) {
            this.activity.pageView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        // Ends pull-to-refresh, clears the activity's loading flag, then hides the loading
        // view.
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
        this.activity.pageView.hideLoading();
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        // After the base handling, records the activity as login target with request code 1000.
        EventBusProxy.setLoginTargetWithCode(this.activity, 1000);
    }
}
