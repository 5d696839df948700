/*
 * Reports each page selection in the groupon tab pager to analytics, using the tab id found at
 * that position in the fragment's tabs list, which must hold an entry for every page.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v4.view.ViewPager;

import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.utils.analytics.EventTracker;

final class GrouponTabPageListener extends ViewPager.SimpleOnPageChangeListener {
    final GrouponTabFragment fragment;

    GrouponTabPageListener(GrouponTabFragment grouponTabFragment) {
        this.fragment = grouponTabFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        EventTracker.onEventGrouponHomeTabClick(this.fragment.tabs.get(position).id);
    }
}
