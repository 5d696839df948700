/*
 * Confirm-button handler that sends the order's number as order_code to the received-goods
 * endpoint and then closes the dialog. It passes itself to ConfirmReceiptCallback, so the reply
 * can reach this same order and listener.
 */
package com.mia.miababy.module.order.list;

import android.content.DialogInterface;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYOrderInfos;

import java.util.HashMap;

final class ConfirmReceiptClickListener implements DialogInterface.OnClickListener {
	final MYOrderInfos infos;
	final OrderActionListener callback;

	ConfirmReceiptClickListener(MYOrderInfos infos, OrderActionListener callback) {
		this.infos = infos;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String order_code = infos.orderNumber;
		ConfirmReceiptCallback cb = new ConfirmReceiptCallback(this);
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("order_code", order_code);
		OrderApi.requestWithParams("/order/received_goods/", BaseDTO.class, cb, params);
		dialog.dismiss();
	}

}
