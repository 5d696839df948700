package com.mia.miababy.module.toplist;

import android.support.v4.view.ViewPager;

final class TopListPageChangeListener implements ViewPager.OnPageChangeListener {

	final TopListActivity activity;
	
	TopListPageChangeListener(TopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int position, float arg1, int arg2) {
        this.activity.indicatorView.selectTab(position);
        if (!this.activity.recommendFragments.isEmpty()) {
            this.activity.recommendFragments.get(position).updateHeader();
        }
	}

	@Override
	public final void onPageSelected(int arg0) {
	}

}
