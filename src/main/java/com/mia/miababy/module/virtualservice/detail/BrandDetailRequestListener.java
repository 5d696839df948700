package com.mia.miababy.module.virtualservice.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYServiceBrandDetailDTO;

/**
 * Handles the brand detail request. On failure, the number of rows shown decides between the
 * activity's own handling and the default handling.
 */
final class BrandDetailRequestListener extends ApiCallback<MYServiceBrandDetailDTO> {
    final ServiceBrandDetailActivity activity;

    BrandDetailRequestListener(ServiceBrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // The pull-to-refresh indicator is closed as soon as the answer arrives.
        this.activity.refreshList.onRefreshComplete();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // With at most one row in the list, the error goes to showLoadResult with true instead of the
        // default handling.
        if (this.activity.refreshList.getRefreshableView().getCount() <= 1) {
            ServiceBrandDetailActivity.showLoadResult(this.activity, true);
        } else {
            super.onError(volleyError);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.pageLoadingView.showContent();
        ServiceBrandDetailActivity.showLoadResult(this.activity, false);
        // Old rows are dropped before the new detail is stored and bindBrandDetail is called.
        this.activity.adapter.clear();
        this.activity.brandDetail = (MYServiceBrandDetailDTO) baseDTO;
        ServiceBrandDetailActivity.bindBrandDetail(this.activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Same rule as onError, applied to alerts.
        if (this.activity.refreshList.getRefreshableView().getCount() <= 1) {
            ServiceBrandDetailActivity.showLoadResult(this.activity, true);
        } else {
            super.onAlert(baseDTO);
        }
    }
}
