/*
 * Confirm button of the cancel-order dialog: asks the order list fragment to cancel the order
 * whose code was captured at construction, then closes the dialog.
 */
package com.mia.miababy.module.virtualservice.order;

import android.content.DialogInterface;

final class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
	final ServiceOrderListInfoFragment fragment;
	final String orderCode;

	CancelOrderConfirmListener(ServiceOrderListInfoFragment fragment,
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
