/*
 * Dialog button handler that hands the user given at construction to
 * BindOldAccountActivity.gotoMain and then dismisses the dialog, whichever button was pressed.
 */
package com.mia.miababy.module.account.bind;

import android.content.DialogInterface;

import com.mia.miababy.model.MYUser;

 final class BindOldAccountConfirmListener implements DialogInterface.OnClickListener {

	final BindOldAccountActivity activity;
	final MYUser                 user;

	BindOldAccountConfirmListener(BindOldAccountActivity activity, MYUser user) {
		this.activity = activity;
		this.user     = user;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.gotoMain(user);
		dialog.dismiss();
	}
}
