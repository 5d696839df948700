/*
 * Handles the reply for the store's main data and switches the page loading view between content,
 * empty and network-error states. onError and onStart clear the activity's loading flag, and
 * onStart also ends the list's pull-to-refresh. A successful reply replaces storeInfo, even with
 * null, and then calls showStoreInfo, so that method must handle null store data.
 */
package com.mia.miababy.module.shop.store;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.StoreMainDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class StoreMainDataListener extends ApiCallback<StoreMainDTO> {

    final StoreMainActivity activity;

    StoreMainDataListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.loading = false;
        // With no store data yet the whole page shows the network error; once data exists, only a
        // toast is shown and the old content stays.
        if (this.activity.storeInfo == null) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // The cast yields null when the reply is null, which leads to the empty state below.
        this.activity.storeInfo = (StoreMainDTO) baseDTO;
        if (this.activity.storeInfo != null) {
            this.activity.pageLoadingView.showContent();
        } else {
            if (baseDTO != null && baseDTO.alert != null) {
                this.activity.pageLoadingView.setEmptyText(baseDTO.alert);
            }
            this.activity.pageLoadingView.showEmpty();
        }
        this.activity.showStoreInfo();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if (baseDTO != null) {
            // Calling onStart first ends the refresh and clears loading; then the alert text fills
            // the empty page, and the bottom bar and header right button are hidden.
            this.onStart();
            this.activity.pageLoadingView.setEmptyText(baseDTO.alert);
            this.activity.pageLoadingView.showEmpty();
            this.activity.bottomBar.setVisibility(View.GONE);
            this.activity.mHeader.getRightButton().setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
    }
}
