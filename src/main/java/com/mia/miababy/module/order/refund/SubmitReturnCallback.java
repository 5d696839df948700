/*
 * Handles the result of submitting a return application. Errors run the base handling and then
 * hide the progress dialog. On success it hides the dialog and broadcasts an order-detail refresh.
 * It then shows the server's approval message if one came back, and the default success message
 * otherwise.
 */
package com.mia.miababy.module.order.refund;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubmitReturnApply;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.EventBusProxy;

final class SubmitReturnCallback extends ApiCallback<SubmitReturnApply> {
    final ReturnApplyActivity activity;

    SubmitReturnCallback(ReturnApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        this.activity.dismissProgressLoading();
        SubmitReturnApply.ReturnApplyOrderId returnOrder = ((SubmitReturnApply) data).content;

        // The refresh is sent on every success, whether or not an approval message is present.
        EventBusProxy.dispatchOrderDetailRefresh();
        if (returnOrder != null && !TextUtils.isEmpty(returnOrder.approve_msg)) {
            // Server text is passed with -1 in place of a string resource, while the default case
            // passes a resource with null text.
            this.activity.showMessageDialog(-1, returnOrder.approve_msg);
        } else {
            this.activity.showMessageDialog(R.string.order_refund_apply_success, null);
        }
    }

    @Override
    public final void onStart() {
        // Dismisses progress and allows the next submit once the result arrives.
        this.activity.dismissProgressLoading();
        this.activity.submitting = false;
    }
}
