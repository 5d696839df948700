/*
 * Dialog button handler that dismisses the dialog and re-enables the activity's publish button, so
 * the user can try publishing again.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class DialogDismissClickListener implements android.content.DialogInterface.OnClickListener {

	final PublishReputationActivity activity;

	DialogDismissClickListener(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.publishButton.setEnabled(true);
	}
}
