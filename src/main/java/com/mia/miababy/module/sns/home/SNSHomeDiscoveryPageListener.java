/*
 * Keeps the tab strip in step with the pager. On each page change it logs the tab's extend_id,
 * marks that tab selected, scrolls the strip toward it and redraws the strip.
 */
package com.mia.miababy.module.sns.home;

import android.support.v4.view.ViewPager;

import com.mia.miababy.model.MYGroupNavigationTab;
import com.mia.miababy.utils.analytics.EventTracker;

final class SNSHomeDiscoveryPageListener extends ViewPager.SimpleOnPageChangeListener {

	final SNSHomeDiscoveryFragment fragment;

	SNSHomeDiscoveryPageListener(SNSHomeDiscoveryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageSelected(int position) {
		// position indexes navigationTabs directly, so the pager's page count must match the tab
		// list.
		EventTracker.onEventMYGroupHomeTabClick(this.fragment.navigationTabs.get(position).extend_id);
		this.fragment.tabNavAdapter.selectedTab = this.fragment.navigationTabs.get(position);
		SNSHomeDiscoveryFragment.scrollTabToPosition(this.fragment, position);
		this.fragment.tabNavAdapter.notifyDataSetChanged();
	}
}
