/*
 * Pager adapter over a fixed fragment list with one title per page; the page count comes from the
 * titles array alone.
 */
package com.mia.miababy.module.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.List;

public final class FragmentTitlePagerAdapter extends TabPagerAdapter {

	private List<BaseFragment> fragments;
	private final String[] titles;

	public FragmentTitlePagerAdapter(ViewPager pager, FragmentManager manager, List<BaseFragment> fragments, String[] titles) {
		super(pager, manager);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public final BaseFragment createFragment(int position) {
		// Indexes the fragment list by pager position, so it needs at least as many fragments as
		// titles, or List.get throws.
		return fragments.get(position);
	}

	@Override
	public final int getCount() {
		return titles.length;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
