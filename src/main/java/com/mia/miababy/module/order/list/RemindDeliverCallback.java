/*
 * Handles the remind-shipment reply. A network error shows a generic toast, and a successful reply
 * shows the server's alert text when content is present. Nothing else is updated.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderAlertDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class RemindDeliverCallback extends ApiCallback<OrderAlertDto> {
	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		OrderAlertDto result = (OrderAlertDto) data;
		if(result != null && result.content != null){
			AppUtils.showToast(result.content.alert);
		}
	}
}
