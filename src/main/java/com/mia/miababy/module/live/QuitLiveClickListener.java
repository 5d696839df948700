package com.mia.miababy.module.live;

import android.content.DialogInterface;

/**
 * The quit dialog's confirm button: finishing the activity ends the live (see LiveActivity.finish).
 */
final class QuitLiveClickListener implements DialogInterface.OnClickListener {

	final LiveActivity activity;

	QuitLiveClickListener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
