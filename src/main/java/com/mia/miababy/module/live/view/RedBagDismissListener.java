/*
 * A click listener that dismisses the red bag result dialog it holds.
 */
package com.mia.miababy.module.live.view;

import android.view.View;

final class RedBagDismissListener implements View.OnClickListener {

	final LiveRedBagResultDialog dialog;

	RedBagDismissListener(LiveRedBagResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
