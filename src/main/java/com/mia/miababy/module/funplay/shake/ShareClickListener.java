package com.mia.miababy.module.funplay.shake;

import android.view.View;

/**
 * The prize's share button: hands the share request to the dialog's listener (the activity).
 */
final class ShareClickListener implements View.OnClickListener {
	final ShakeResultDialog dialog;

	ShareClickListener(ShakeResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.listener.requestShare();
	}
}
