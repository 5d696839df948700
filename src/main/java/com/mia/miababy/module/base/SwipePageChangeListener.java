/*
 * Turns swipe-back on when the pager selects page 0 and off for any other page.
 */
package com.mia.miababy.module.base;

import android.support.v4.view.ViewPager;

final class SwipePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final SwipeBackActivity activity;

	SwipePageChangeListener(SwipeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int i) {
		activity.setSwipeBackEnable(i);
	}
}
