/*
 * Dialog button handler that opens mobile binding from the post detail screen, started for a
 * result on the callback's activity, and then closes the dialog.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class SubjectDetailBindPhoneListener implements DialogInterface.OnClickListener {
	private final SubjectDetailCommentSubmitCallback callback;
	
	SubjectDetailBindPhoneListener(SubjectDetailCommentSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.openBindMobileForResult(callback.activity);
        dialog.dismiss();
	}
}
