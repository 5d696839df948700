/*
 * Confirm handler for the logout dialog. It closes the dialog first, then starts the logout
 * through SettingActivity.logout.
 */
package com.mia.miababy.module.setting;

import android.content.DialogInterface;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	LogoutConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SettingActivity.logout(activity);
	}
}
