package com.mia.miababy.module.virtualservice.order;

import android.content.DialogInterface;

final class OrderActionClickListener implements DialogInterface.OnClickListener {
	final ServiceOrderListInfoFragment fragment;
	final String orderCode;

	OrderActionClickListener(ServiceOrderListInfoFragment fragment,
			String orderCode) {
		this.fragment = fragment;
		this.orderCode = orderCode;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		fragment.cancelOrder(orderCode);
		dialogInterface.dismiss();
	}
}
