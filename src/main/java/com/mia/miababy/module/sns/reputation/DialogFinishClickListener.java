/*
 * Dialog button handler that dismisses the dialog and then finishes the owning publish activity,
 * which closes the screen.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class DialogFinishClickListener implements android.content.DialogInterface.OnClickListener {

	final PublishReputationActivity activity;

	DialogFinishClickListener(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
