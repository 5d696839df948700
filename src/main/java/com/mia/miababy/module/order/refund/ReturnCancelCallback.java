/*
 * Handles the answer to a return cancel request: a network error shows a toast, and success tells
 * the holder's ReturnStatusCallback, if one is set, which status changed.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ReturnCancelCallback extends ApiCallback<BaseDTO> {
    final ReturnItemHolder holder;

    ReturnCancelCallback(ReturnItemHolder holder) {
        this.holder = holder;
    }

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (this.holder.callback != null) {
            this.holder.callback.onStatusChanged(this.holder.status);
        }
	}
	
	@Override
    public final void onAlert(BaseDTO baseDTO) {
		// Shows the response code itself as the toast text.
		AppUtils.showToast(String.valueOf(baseDTO.code));
	}
}
