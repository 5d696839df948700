/*
 * Keeps the tab fragment's current index in step with the pager and records each tab selection.
 */
package com.mia.miababy.module.homepage.ui;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.utils.analytics.EventTracker;

final class HomeTabPageChangeListener extends SimpleOnPageChangeListener {
    final HomeTabFragment tabFragment;

    HomeTabPageChangeListener(HomeTabFragment homeTabFragment) {
        this.tabFragment = homeTabFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // The index is stored before onTabSelected runs, so that method sees the new position.
        // navTabs must have an entry at this position for tracking.
        this.tabFragment.currentTabIndex = position;
        EventTracker.onEventHomeTabClick(this.tabFragment.navTabs.get(position));
        this.tabFragment.onTabSelected();
    }
}
