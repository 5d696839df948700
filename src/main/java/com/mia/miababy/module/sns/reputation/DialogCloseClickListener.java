/*
 * Dialog button handler that only dismisses the dialog; the click never uses the activity it
 * holds.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class DialogCloseClickListener implements android.content.DialogInterface.OnClickListener {

	final PublishReputationActivity activity;

	DialogCloseClickListener(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
