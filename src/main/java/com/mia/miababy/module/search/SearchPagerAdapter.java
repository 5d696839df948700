/*
 * Supplies the search tabs, one for each entry of HomeSearchProductActivity.tabTitles. Each tab's
 * fragment is built on first request, given its arguments and cached by title, and later requests
 * return that same instance.
 */
package com.mia.miababy.module.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.HashMap;

final class SearchPagerAdapter extends TabPagerAdapter {
	final HomeSearchProductActivity activity;
	/**
	 * Cache keyed by tab title; SearchFilterListener depends on createFragment returning the live
	 * fragment.
	 */
	private HashMap<String, BaseFragment> fragments = new HashMap<>();

	public SearchPagerAdapter(HomeSearchProductActivity activity, ViewPager viewPager, FragmentManager fm) {
		super(viewPager, fm);
		this.activity = activity;
	}

	@Override
	public final BaseFragment createFragment(int position) {
		String title = HomeSearchProductActivity.tabTitles[position];
		BaseFragment tabFragment = fragments.get(title);
		// The bundle is only used when a new fragment is created.
		Bundle b = new Bundle();
		if (tabFragment == null) {
			// The 商品 tab gets a product fragment wired to the activity's filter view, and it
			// receives the keyword only when one exists. Every other tab gets a group fragment
			// whose keyword falls back to the activity title.
			if ("商品".equals(title)) {
				tabFragment = HomeSearchProductFragment.newInstance();
				((HomeSearchProductFragment) tabFragment).setCategoryFilterView(activity.categoryFilterView);
				if (activity.hasKeyword()) {
					b.putString("keyword", activity.keyword);
				}
			} else {
				tabFragment = HomeSearchGroupFragment.newInstance();
				if (activity.hasKeyword()) {
					b.putString("keyword", activity.keyword);
				} else {
					b.putString("keyword", activity.title);
				}
			}
			// Both kinds receive the activity's search params before the fragment is cached and
			// returned.
			b.putSerializable("searchParams", activity.getSearchParams());
			tabFragment.setArguments(b);
			fragments.put(title, tabFragment);
		}
		return tabFragment;
	}

	@Override
	public final int getCount() {
		// A null title array gives zero pages.
		return HomeSearchProductActivity.tabTitles == null ? 0 : HomeSearchProductActivity.tabTitles.length;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return HomeSearchProductActivity.tabTitles[position];
	}
}
