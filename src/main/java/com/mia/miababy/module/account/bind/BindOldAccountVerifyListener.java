/*
 * Click handler that asks BindOldAccountActivity to resend the verification code on each click of
 * the view.
 */
package com.mia.miababy.module.account.bind;

import android.view.View;

final class BindOldAccountVerifyListener implements View.OnClickListener {
	
	final BindOldAccountActivity activity;
	
	BindOldAccountVerifyListener(BindOldAccountActivity activity) {
		this.activity = activity;
	}

	@Override 
	public final void onClick(View v) {
		activity.resendVerifyCode();
	}
}
