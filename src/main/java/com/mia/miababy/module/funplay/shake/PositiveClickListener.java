/*
 * Handles the result dialog's positive button: it dismisses the dialog first, then passes the
 * click on, so a null positive listener makes the button only close the dialog.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
	final ShakeResultDialog dialog;

	PositiveClickListener(ShakeResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (dialog.positiveListener != null) {
			dialog.positiveListener.onClick(v);
		}
	}
}
