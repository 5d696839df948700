/*
 * Dialog button handler that submits the activity's content first and then dismisses the dialog
 * that offered to continue.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class DialogContinueClickListener implements DialogInterface.OnClickListener {

	final PublishReputationActivity activity;

	DialogContinueClickListener(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.submitContent();
		dialog.dismiss();
	}
}
