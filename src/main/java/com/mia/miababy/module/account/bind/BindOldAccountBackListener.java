/*
 * Click handler that, on each click, asks RegisterDialogs to show the cancel-bind dialog over the
 * owning BindOldAccountActivity.
 */
package com.mia.miababy.module.account.bind;

import android.view.View;

import com.mia.miababy.module.account.register.RegisterDialogs;

final class BindOldAccountBackListener implements View.OnClickListener {
	
	final BindOldAccountActivity activity;
	
	BindOldAccountBackListener(BindOldAccountActivity activity) {
		this.activity = activity;
	}

	@Override 
	public final void onClick(View v) {
		RegisterDialogs.showCancelBindDialog(activity);
	}
}
