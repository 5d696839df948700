/*
 * Alert button handler that asks the listener to refresh the order list and then dismisses the
 * dialog; the listener must be non-null.
 */
package com.mia.miababy.module.order.list;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final OrderActionListener callback;

	ConfirmDialogClickListener(OrderActionListener callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.onRefreshRequested();
		dialog.dismiss();
	}
}
