/*
 * Shows the refresh title view, then schedules its dismissTask to run 2000 ms later.
 */
package com.mia.miababy.module.headline;

import android.view.View;

final class ShowTitleRunnable implements Runnable {

	final HeadLineRefreshTitleView view;

	ShowTitleRunnable(HeadLineRefreshTitleView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.setVisibility(View.VISIBLE);
		view.postDelayed(view.dismissTask, 2000);
	}
}
