/*
 * Click listener that finishes the activity it was built with, whatever view was clicked.
 */
package com.mia.miababy.module.base;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	final BaseActivity activity;

	FinishClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
