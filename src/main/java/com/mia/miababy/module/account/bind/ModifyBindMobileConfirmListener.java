/*
 * Dialog button handler that passes the mobile number captured at construction to
 * ModifyBindMobileActivity.modifyBindMobile. It neither dismisses the dialog nor checks which
 * button was pressed.
 */
package com.mia.miababy.module.account.bind;

import android.content.DialogInterface;

final class ModifyBindMobileConfirmListener implements DialogInterface.OnClickListener {
	
	final ModifyBindMobileActivity activity;
	final String                   mobile;
	
	ModifyBindMobileConfirmListener(ModifyBindMobileActivity activity, String mobile) {
		this.activity = activity;
		this.mobile   = mobile;
	}
	
	@Override 
	public final void onClick(DialogInterface dialog, int which) {
		activity.modifyBindMobile(mobile);
	}
}
