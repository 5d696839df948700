/*
 * Button handler for a failed cancel dialog; it only dismisses that dialog.
 */
package com.mia.miababy.module.order.list;

import android.content.DialogInterface;

final class CancelFailDismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
