/*
 * Handles a reply that may carry alert text for an order. On success the text is shown as a toast
 * when present. After a success or a server alert, the listener receives action 9 for the order.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderAlertDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.utils.AppUtils;

final class OrderAlertCallback extends ApiCallback<OrderAlertDto> {
	
	final OrderActionListener callback;
	final MYOrderInfos infos;

	OrderAlertCallback(OrderActionListener callback, MYOrderInfos infos) {
		this.callback = callback;
		this.infos = infos;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		OrderAlertDto alert = (OrderAlertDto) result;
		if(alert != null && alert.content != null){
			AppUtils.showToast(alert.content.alert);
		}
		callback.onOrderAction(infos,9);
	}
	@Override
    public final void onAlert(BaseDTO response) {
         // The base class handles the alert first. Network errors only show a toast and never
         // notify the listener.
         super.onAlert(response);
         callback.onOrderAction(infos, 9);
    }
}
