/*
 * Re-enables the activity's publish button whenever the dialog it is attached to is dismissed,
 * whichever button or call dismissed it.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class EnableSubmitOnDismissListener implements DialogInterface.OnDismissListener {

	final PublishReputationActivity activity;

	EnableSubmitOnDismissListener(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		this.activity.publishButton.setEnabled(true);
	}
}
