/*
 * Click listener for the message dialog's button: it closes the dialog, then finishes the live
 * activity held by the parent task.
 */
package com.mia.miababy.module.live;

import android.content.DialogInterface;

final class MessageDialogDismissListener implements DialogInterface.OnClickListener {

	final MessageDialogTask parent;

	MessageDialogDismissListener(MessageDialogTask messageDialogTask) {
		this.parent = messageDialogTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.parent.activity.finish();
	}
}
