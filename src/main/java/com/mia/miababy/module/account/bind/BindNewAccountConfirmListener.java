package com.mia.miababy.module.account.bind;

import android.content.DialogInterface;

import com.mia.miababy.model.MYUser;

final class BindNewAccountConfirmListener implements DialogInterface.OnClickListener {
	
	final BindNewAccountActivity activity;
	final MYUser                 user;
	
	BindNewAccountConfirmListener(BindNewAccountActivity activity, MYUser user) {
		this.activity = activity;
		this.user     = user;
	}
	
	@Override 
	public final void onClick(DialogInterface dialog, int which) {
		// The user is handed to onRegisterSuccess before the dialog is dismissed; the pressed button is not
		// checked.
		activity.onRegisterSuccess(user);
		dialog.dismiss();
	}
}
