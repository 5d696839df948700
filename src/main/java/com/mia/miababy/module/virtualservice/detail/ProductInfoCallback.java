/*
 * Handles the result of the product-detail request for ServiceProductInfoActivity, writing into
 * its productDetail and pageLoadingView. onStart hides the loading view and calls resetRequesting.
 * Success shows the buttons, stores the content and binds it. Error and alert hide the buttons,
 * then pick a full-page state when no detail is held yet, or only a toast when one is already on
 * screen.
 */
package com.mia.miababy.module.virtualservice.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceProductDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ProductInfoCallback extends ApiCallback<ServiceProductDto> {
    final ServiceProductInfoActivity activity;

    ProductInfoCallback(ServiceProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        ServiceProductInfoActivity.hideButtons(this.activity);
        // A null productDetail means no detail has been stored yet, so the whole page shows the
        // network error instead of a toast over the existing content.
        if(this.activity.productDetail == null) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        // Buttons are shown and productDetail is stored before bindProductInfo runs.
        this.activity.showButtons();
        this.activity.productDetail = ((ServiceProductDto) baseDto).content;
        ServiceProductInfoActivity.bindProductInfo(this.activity);
    }

    @Override
    protected final boolean shouldShowError() {
        // Reports false for shouldShowError, leaving the messages to onError and onAlert here.
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDto) {
        ServiceProductInfoActivity.hideButtons(this.activity);
        // A null alert body changes nothing beyond the hidden buttons.
        if(baseDto != null) {
            if(this.activity.productDetail != null) {
                AppUtils.showToast(baseDto.alert);
            } else {
                this.activity.pageLoadingView.setEmptyText(baseDto.alert);
                this.activity.pageLoadingView.showEmpty();
            }
        }
    }

    @Override
    public final void onStart() {
        this.activity.pageLoadingView.hideLoading();
        ServiceProductInfoActivity.resetRequesting(this.activity);
    }
}
