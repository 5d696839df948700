package com.mia.miababy.module.account.reset;

import android.view.View;

/**
 * The header's back area closes the reset screen.
 */
final class HeaderLeftClickListener implements View.OnClickListener {
	final ResetPasswordActivity activity;

	HeaderLeftClickListener(ResetPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
