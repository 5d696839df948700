package com.mia.miababy.module.account.bind;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The screen was opened for a result: RESULT_OK tells the caller that the mobile is bound.
 */
final class BindMobileSuccessClickListener implements DialogInterface.OnClickListener {

	final BindMobileActivity activity;

	BindMobileSuccessClickListener(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
	}
}
