/*
 * Hides the given refresh title view when run, for example from a delayed post.
 */
package com.mia.miababy.module.headline;

import android.view.View;

final class HideTitleRunnable implements Runnable {

	final HeadLineRefreshTitleView view;

	HideTitleRunnable(HeadLineRefreshTitleView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.setVisibility(View.GONE);
	}
}
