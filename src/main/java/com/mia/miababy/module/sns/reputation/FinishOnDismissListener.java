/*
 * On dialog dismissal, sends message 0 to the activity's handler; the publish callbacks send this
 * same message two seconds after success.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

	final PublishReputationActivity activity;

	FinishOnDismissListener(PublishReputationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.activity.handler.sendEmptyMessage( 0);
	}
}
