/*
 * Keeps the tab indicator and each page fragment's header in step with the ViewPager. Only
 * onPageScrolled does any work; the two other callbacks are empty.
 */
package com.mia.miababy.module.toplist;

import android.support.v4.view.ViewPager;

final class TopListPageChangeListener implements ViewPager.OnPageChangeListener {

	final TopListActivity activity;
	
	TopListPageChangeListener(TopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll frame. position is the leftmost visible page, so the selected tab
        // follows the drag.
        this.activity.indicatorView.selectTab(position);
        if (!this.activity.recommendFragments.isEmpty()) {
            // Indexes recommendFragments by page position, so that list's order has to match the
            // page order.
            this.activity.recommendFragments.get(position).updateHeader();
        }
	}

	@Override
	public final void onPageSelected(int position) {
	}

}
