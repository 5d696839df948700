/*
 * Confirm handler for the reply list's bind-phone dialog: it starts mobile binding for a result on
 * the submit callback's activity and then closes the dialog.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class ReplyListBindPhoneListener implements DialogInterface.OnClickListener {

	private final ReplyListSubmitCallback callback;

	ReplyListBindPhoneListener(ReplyListSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.openBindMobileForResult(this.callback.activity);
		dialog.dismiss();
	}
}
