package com.mia.miababy.module.sns.discuss;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class ReplyDetailDismissListener2 implements DialogInterface.OnClickListener {

	private final ReplyDetailSubmitCallback callback;

	ReplyDetailDismissListener2(ReplyDetailSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.openBindMobileForResult(this.callback.activity);
		dialog.dismiss();
	}
}
