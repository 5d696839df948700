/*
 * Dialog button handler that finishes ModifyBindMobileActivity whichever button is pressed,
 * without dismissing the dialog itself.
 */
package com.mia.miababy.module.account.bind;

import android.content.DialogInterface;

final class ModifyBindMobileCloseListener implements DialogInterface.OnClickListener {
	
	final ModifyBindMobileActivity activity;
	
	ModifyBindMobileCloseListener(ModifyBindMobileActivity activity) {
		this.activity = activity;
	}
	
	@Override 
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
