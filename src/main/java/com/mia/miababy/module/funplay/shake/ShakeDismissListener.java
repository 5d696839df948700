/*
 * Turns shaking back on when a result dialog closes, whether by a button, a touch outside or the
 * back key.
 */
package com.mia.miababy.module.funplay.shake;

import android.content.DialogInterface;

final class ShakeDismissListener implements DialogInterface.OnDismissListener {
	final ShakeActivity activity;

	ShakeDismissListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.shakeSensor.setShakeEnabled(true);
	}
}
