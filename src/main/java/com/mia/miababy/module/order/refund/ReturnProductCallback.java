/*
 * Handles the reply to the cancel-return request from CancelConfirmListener. A network error shows
 * a generic toast, success notifies the header's ReturnSuccessListener, and an alert reply shows
 * the response code as a toast.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ReturnProductCallback extends ApiCallback<BaseDTO> {

    final RefundReturnHeadView header;

    ReturnProductCallback(RefundReturnHeadView header) {
        this.header = header;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.header.listener.onSuccess();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // String.valueOf shows the numeric code itself, not a message text.
        AppUtils.showToast(String.valueOf(baseDTO.code));
    }

}
