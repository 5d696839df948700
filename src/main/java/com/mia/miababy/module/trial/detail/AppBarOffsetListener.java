/*
 * Turns the app bar's collapse offset into a title-bar alpha and passes it to
 * TrialDetailActivity.updateTitleAlpha; onCreate registers it on the AppBarLayout.
 */
package com.mia.miababy.module.trial.detail;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

	private final TrialDetailActivity activity;

	AppBarOffsetListener(TrialDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// fade the title bar in while the banner scrolls away
		int height = (activity.headerView.getBannerview().getHeight() / 2 - activity.mHeader.getHeight());
		// Example: a 800px banner and 100px header give height 300, so offset -150 yields 127,
		// while offsets of 300 or more, or a height of 0, yield 255.
		int alpha = Math.abs(verticalOffset) < height && height != 0 ? Math.abs(verticalOffset) * 255 / height : 255;
		this.activity.updateTitleAlpha(alpha);
	}
}
