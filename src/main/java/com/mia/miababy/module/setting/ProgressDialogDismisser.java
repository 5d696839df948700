/*
 * Runnable whose only step is dismissing the progress dialog it was built with.
 */
package com.mia.miababy.module.setting;

import com.mia.miababy.uiwidget.MYProgressDialog;

final class ProgressDialogDismisser implements Runnable {
	final SettingActivity activity;
	final MYProgressDialog dialog;

	ProgressDialogDismisser(SettingActivity activity, MYProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void run() {
		dialog.dismiss();
	}
}
