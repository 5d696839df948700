/*
 * Dialog button handler that closes the dialog it was clicked in and changes nothing on the
 * publish screen.
 */
package com.mia.miababy.module.plus.material;

import android.content.DialogInterface;

final class PlusMaterialDismissListener implements DialogInterface.OnClickListener {

	private final PlusMaterialPublishActivity activity;

	PlusMaterialDismissListener(PlusMaterialPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
