/*
 * Runnable that focuses the activity's email input but hides the soft keyboard for it, doing
 * neither when that field is null.
 */
package com.mia.miababy.module.account.reset;

import com.mia.miababy.utils.KeyboardUtil;

final class FocusEmailInputTask implements Runnable {
	final ResetPasswordMobileEmail activity;

	FocusEmailInputTask(ResetPasswordMobileEmail activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(this.activity.emailResetText != null) {
			this.activity.emailResetText.requestFocus();
			KeyboardUtil.hideKeyboard(this.activity, this.activity.emailResetText);
		}
	}
}
