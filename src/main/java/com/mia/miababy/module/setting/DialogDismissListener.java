/*
 * Dialog button handler that dismisses the dialog, whichever button was pressed.
 */
package com.mia.miababy.module.setting;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	DialogDismissListener(SettingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
