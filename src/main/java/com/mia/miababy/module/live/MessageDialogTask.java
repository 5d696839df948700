/*
 * Runnable that shows an alert with the message from a given string resource; its single OK button
 * closes the dialog and finishes the live activity.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class MessageDialogTask implements Runnable {

	final LiveActivity activity;
	final int resId;

	MessageDialogTask(LiveActivity activity, int resId) {
		this.activity = activity;
		this.resId = resId;
	}

	@Override
	public void run() {
		MYAlertDialog dialog =  new MYAlertDialog(this.activity, this.activity.getString(this.resId));
		dialog.setSingleButton(this.activity.getString(R.string.live_camera_permission_ok), new MessageDialogDismissListener(this));
		dialog.show();
	}
}
