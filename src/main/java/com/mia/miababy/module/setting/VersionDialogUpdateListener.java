/*
 * Update button handler that starts the download through the dialog's callback and leaves the
 * dialog open.
 */
package com.mia.miababy.module.setting;

import android.view.View;

final class VersionDialogUpdateListener implements View.OnClickListener {
	final VersionUpdateDialog dialog;

	VersionDialogUpdateListener(VersionUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.callback.startDownload();
	}
}
