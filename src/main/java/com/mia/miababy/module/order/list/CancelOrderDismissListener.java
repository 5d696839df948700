/*
 * Handler for the cancel-order dialog's dismiss button; it does nothing but close the dialog.
 */
package com.mia.miababy.module.order.list;

import android.content.DialogInterface;

final class CancelOrderDismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
