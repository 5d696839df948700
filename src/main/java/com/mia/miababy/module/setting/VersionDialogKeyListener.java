/*
 * Key listener installed only for forced updates.
 */
package com.mia.miababy.module.setting;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class VersionDialogKeyListener implements DialogInterface.OnKeyListener {
	final VersionUpdateDialog dialog;

	VersionDialogKeyListener(VersionUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Returns true only for the search key, consuming it. Any other key returns false and gets
		// the dialog's normal handling.
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
