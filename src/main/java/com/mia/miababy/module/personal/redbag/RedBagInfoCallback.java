/*
 * Handles the red bag detail request for RedBagInfoActivty. onStart clears isLoading and ends the
 * refresh and loading views. onSuccess shows content and passes the raw DTO to showRedBagInfo.
 * onError and onAlert show an error and hide the footer's page view.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;
import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiverRedBagDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

final class RedBagInfoCallback extends ApiCallback<ReceiverRedBagDto> {
    final RedBagInfoActivty activity;

    RedBagInfoCallback(RedBagInfoActivty redBagInfoActivty) {
        this.activity = redBagInfoActivty;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // The full-page error is used only when the adapter has no rows; otherwise a toast keeps
        // the rows visible.
        if (this.activity.adapter.getItems().isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
        this.activity.footerView.getPageView().setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.pageLoadingView.showContent();
        this.activity.showRedBagInfo(baseDTO);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // onError never reads its argument, so an alert reuses the same error path by passing
        // null.
        onError((VolleyError) null);
        this.activity.footerView.getPageView().setVisibility(View.GONE);
    }

    @Override
    public final void onStart() {
        // Runs as the response arrives: the refresh indicator ends, isLoading is cleared, and then
        // the loading view is hidden.
        this.activity.listView.onRefreshComplete();
        this.activity.isLoading = false;
        this.activity.pageLoadingView.hideLoading();
    }

    @Override
    public final void onLoginRequired() {
        super.onLoginRequired();
        // Unlike the fragment callbacks in this package, the activity is registered together with
        // the code 1000.
        EventBusProxy.setLoginTargetWithCode(this.activity, Integer.valueOf(1000));
    }
}
