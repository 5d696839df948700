/*
 * Keeps the search activity's header in step with whichever tab is selected.
 */
package com.mia.miababy.module.search;

import android.support.v4.view.ViewPager;
import android.view.View;

final class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeSearchProductActivity activity;

	SearchPageChangeListener(HomeSearchProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// The tab index is recorded before the header is updated.
		this.activity.currentTab = position;
		// The tab titled 商品 shows the category filter and deselects koubeiText, with toolbar min
		// height 0 when the top image is shown and 45 when it is not. Any other tab hides the
		// filter, selects koubeiText and sets the height to 0.
		if ("商品".equals(HomeSearchProductActivity.tabTitles[position])) {
			this.activity.koubeiText.setSelected(false);
			this.activity.categoryFilterView.setVisibility(View.VISIBLE);
			if (this.activity.topImage.isShown()) {
				this.activity.setToolbarMinHeight(0);
			} else {
				this.activity.setToolbarMinHeight(45);
			}
		} else {
			this.activity.setToolbarMinHeight(0);
			this.activity.koubeiText.setSelected(true);
			this.activity.categoryFilterView.setVisibility(View.GONE);
		}
	}
}
