/*
 * Runnable that focuses the activity's code input and opens the soft keyboard on it, doing neither
 * when that field is null.
 */
package com.mia.miababy.module.account.reset;

import com.mia.miababy.utils.KeyboardUtil;

final class FocusCodeInputTask implements Runnable {
	final ResetPasswordMobileEmail activity;

	FocusCodeInputTask(ResetPasswordMobileEmail activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		if(this.activity.codeEdit != null) {
			this.activity.codeEdit.requestFocus();
			KeyboardUtil.showKeyboard(this.activity, this.activity.codeEdit);
		}
	}
}
