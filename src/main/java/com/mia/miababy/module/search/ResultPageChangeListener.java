package com.mia.miababy.module.search;

import android.support.v4.view.ViewPager;

/**
 * Keeps the selected tab in step with the result pager.
 */
final class ResultPageChangeListener implements ViewPager.OnPageChangeListener {
	final CategorySearchResultActivity activity;

	ResultPageChangeListener(CategorySearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Updated on every scroll callback, so the tab follows a drag rather than waiting for the
		// page to settle.
		activity.selectTab(position);
	}

	@Override
	public final void onPageSelected(int position) {

	}
}
