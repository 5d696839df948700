/*
 * Confirm-button handler for cancelling a paid order. It closes the dialog first and shows a
 * spinner. It then sends the superior code and order type to the paid-order cancel endpoint, with
 * a CancelPaidOrderCallback that shares its listener, order and context.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

final class CancelPaidOrderClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final MYOrderInfos infos;
	final OrderActionListener callback;
	CancelPaidOrderClickListener(Context context, MYOrderInfos infos, OrderActionListener callback) {
		this.context = context;
		this.infos = infos;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (context != null) {
			((BaseActivity) context).showProgressLoading();
		}
		// infos must be non-null. Both fields are put in the map as they are, so a null code or
		// type becomes a null map value.
		String superiorCode = infos.superior_code;
		String orderType = infos.order_type;
		CancelPaidOrderCallback cb = new CancelPaidOrderCallback(
				callback, infos, context);
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("superior_order_code", superiorCode);
		params.put("order_type", orderType);
		OrderApi.requestWithParams("/order/cancelPaidOrder/", BaseDTO.class, cb, params);
	}
}
