/*
 * Handles the reply to confirming receipt of goods, taking the order and listener from the
 * ConfirmReceiptClickListener that created it.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ConfirmReceiptCallback extends ApiCallback<BaseDTO> {
	final ConfirmReceiptClickListener parent;

	ConfirmReceiptCallback(ConfirmReceiptClickListener parent) {
		this.parent = parent;
	}

	@Override
    public final void onError(VolleyError error) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO response) {
        // Only a non-null reply with code 200 reports action 5 for the order and shows the success
        // toast. Other replies change nothing.
        if(response != null && response.code == 200){
        	parent.callback.onOrderAction(parent.infos,5);
        	AppUtils.showToastRes(R.string.order_list_confirm_receiverd_success);
        }
	}
}
