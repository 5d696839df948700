/*
 * Close icon handler that dismisses the version dialog without calling any UpdateActions method.
 */
package com.mia.miababy.module.setting;

import android.view.View;

final class VersionDialogCloseListener implements View.OnClickListener {
	final VersionUpdateDialog dialog;

	VersionDialogCloseListener(VersionUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}

}
