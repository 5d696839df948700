/*
 * Handles the reply to a return submission. On success it replaces the activity's content with a
 * success view filled from the result, hides the submit button and retitles the header. A network
 * error shows a toast.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderRefundDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ApplyReturnSubmitListener extends ApiCallback<ServiceOrderRefundDTO> {
    final ServiceOrderApplyReturnActivity activity;
    ApplyReturnSubmitListener(ServiceOrderApplyReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    protected boolean shouldShowError() {
        return true;
    }

    /**
     * Clearing the container first leaves the success view as its only child. Hiding the button
     * removes the way to submit again from this screen.
     */
    @Override
    public void onSuccess(BaseDTO baseDTO) {
        ApplyReturnSuccessView successView = new ApplyReturnSuccessView(activity);
        successView.setData((ServiceOrderRefundDTO) baseDTO);
        activity.contentContainer.removeAllViews();
        activity.contentContainer.addView(successView);
        activity.submitButton.setVisibility(View.GONE);
        activity.commonHeader.getTitleTextView().setText(activity.getString(R.string.order_refund_apply_return_success));
    }
}
