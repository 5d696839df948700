/*
 * Dialog button handler that opens mobile binding for a result from the reply submit callback's
 * activity, then dismisses the dialog.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class ReplyBindPhoneListener implements DialogInterface.OnClickListener {

	private final ReplySubmitCallback owner;

	ReplyBindPhoneListener(ReplySubmitCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.openBindMobileForResult(owner.activity);
		dialog.dismiss();
	}
}
