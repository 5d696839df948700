/*
 * Handles the result dialog's negative button: it dismisses the dialog first, then passes the
 * click on to the dialog's negative listener if one is set.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
	final ShakeResultDialog dialog;

	NegativeClickListener(ShakeResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		if (dialog.negativeListener != null) {
			dialog.negativeListener.onClick(v);
		}
	}
}
