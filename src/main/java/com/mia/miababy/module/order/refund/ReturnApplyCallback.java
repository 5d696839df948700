/*
 * Handles the request that loads the return-apply form. onStart runs the base handling and then
 * hides the page spinner. A network error shows the page's error state. A non-null content payload
 * is bound into the activity, while a null one leaves the page unchanged. Login-required sends
 * login back to the activity.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReturnApplyContent;
import com.mia.miababy.model.ReturnApply;
import com.mia.miababy.utils.EventBusProxy;

final class ReturnApplyCallback extends ApiCallback<ReturnApplyContent> {
    final ReturnApplyActivity activity;

    ReturnApplyCallback(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        ReturnApply dto = ((ReturnApplyContent) data).content;
        if (null != dto) {
            this.activity.bindApplyData(dto);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.pageLoadingView.hideLoading();
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        EventBusProxy.setLoginTarget(this.activity);
    }
}
