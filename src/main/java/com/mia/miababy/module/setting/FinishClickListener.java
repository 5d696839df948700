/*
 * Click handler that closes the given VersionUpdateActivity by calling finish on it.
 */
package com.mia.miababy.module.setting;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final VersionUpdateActivity activity;

	FinishClickListener(VersionUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
