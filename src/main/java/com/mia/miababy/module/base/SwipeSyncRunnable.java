/*
 * Posted to the pager so that swipe-back matches its current page even before any page change
 * fires.
 */
package com.mia.miababy.module.base;

import android.support.v4.view.ViewPager;

final class SwipeSyncRunnable implements Runnable {

	final SwipeBackActivity activity;
	final ViewPager pager;

	SwipeSyncRunnable(SwipeBackActivity activity, ViewPager pager) {
		this.activity = activity;
		this.pager = pager;
	}

	@Override
	public final void run() {
		activity.setSwipeBackEnable(pager.getCurrentItem());
	}
}
