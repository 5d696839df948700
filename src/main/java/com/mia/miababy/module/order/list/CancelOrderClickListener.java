/*
 * Confirm-button handler for cancelling an order. It shows a spinner, then posts the order's
 * superior code and type to the cancel endpoint. It gives that request a CancelOrderCallback
 * holding the same listener, order and context, and then closes the dialog.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

final class CancelOrderClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final MYOrderInfos infos;
	final OrderActionListener callback;
	CancelOrderClickListener(Context context, MYOrderInfos infos, OrderActionListener callback) {
		this.context = context;
		this.infos = infos;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A null context skips the spinner but still sends the request; a non-null one must be a
		// BaseActivity.
		if (context != null) {
			((BaseActivity) context).showProgressLoading();
		}
		String superiorCode = infos.superior_code;
		String orderType = infos.order_type;
		
		CancelOrderCallback cb = new CancelOrderCallback(callback, infos, context);
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("superior_order_code", superiorCode);
		params.put("order_type", orderType);
		OrderApi.requestWithParams("/order/cancelOrderOperation/", BaseDTO.class, cb, params);
		dialog.dismiss();
	}
}
