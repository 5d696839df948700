/*
 * Notice dialog button handler; clicking it simply closes the dialog.
 */
package com.mia.miababy.module.order.list;

import android.content.DialogInterface;

final class NoticeDismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
