/*
 * Cancel button handler for the version dialog. Its meaning depends on whether the update is
 * forced.
 */
package com.mia.miababy.module.setting;

import android.view.View;

import com.mia.miababy.model.MYVersion;

final class VersionDialogConfirmListener implements View.OnClickListener {
	final VersionUpdateDialog dialog;
	final MYVersion version;

	VersionDialogConfirmListener(VersionUpdateDialog dialog, MYVersion version) {
		this.dialog = dialog;
		this.version = version;
	}

	@Override
	public final void onClick(View v) {
		// For a forced update, cancel means leaving the app: the dialog is dismissed, then exitApp
		// runs. Otherwise the button only dismisses.
		if (this.version.isForceUpdate()) {
			dialog.dismiss();
			dialog.callback.exitApp();
		} else {
			dialog.dismiss();
		}
	}
}
