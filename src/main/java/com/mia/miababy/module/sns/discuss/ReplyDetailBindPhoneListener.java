/*
 * Dialog button handler that starts bind-mobile for a result from ReplyDetailSubmitCallback's
 * activity, then dismisses the dialog; which button was pressed is ignored.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class ReplyDetailBindPhoneListener implements DialogInterface.OnClickListener {

	private final ReplyDetailSubmitCallback callback;

	ReplyDetailBindPhoneListener(ReplyDetailSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.openBindMobileForResult(this.callback.activity);
		dialog.dismiss();
	}
}
