/*
 * Handles the delete request for the card detail activity. The activity's deleteResult field
 * decides how a failure shows: while it is null, a network error replaces the page with the
 * network error view, and after a result it only shows a toast. shouldShowError returns false, and
 * errors and alerts are handled by the overrides below. onStart hides the loading view and resets
 * the requesting flag.
 */
package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

/**
 * Delete request callback. A non-null boolean content sets the subject's status to 0 and closes
 * the screen.
 */
final class CardDetailsDeleteCallback extends ApiCallback<BooleanBaseDto> {
    final CardDetailsActivity activity;

    CardDetailsDeleteCallback(CardDetailsActivity cardDetailsActivity) {
        this.activity = cardDetailsActivity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.activity.deleteResult == null) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // deleteResult is stored even when the content is null, so a later failure still picks the
        // full-page error.
        this.activity.deleteResult = ((BooleanBaseDto) baseDTO).content;
        if (this.activity.deleteResult != null) {
            this.activity.subject.status = 0;
            this.activity.finish();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            if (baseDTO != null) {
                // Any non-null alert DTO is shown as a toast.
                AppUtils.showToast(baseDTO.alert);
            } else {
                this.activity.pageLoadingView.setEmptyText(baseDTO.alert);
                this.activity.pageLoadingView.showEmpty();
            }
        }
    }

    @Override
    public final void onStart() {
        this.activity.pageLoadingView.hideLoading();
        CardDetailsActivity.resetRequesting(this.activity);
    }
}
