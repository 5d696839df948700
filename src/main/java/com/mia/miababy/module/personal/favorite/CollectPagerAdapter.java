/*
 * Supplies one tab per entry in the product fragment's tabTitles. Each page is a new
 * CollectFragment for the CollectType at the same index.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

final class CollectPagerAdapter extends TabPagerAdapter {
	final CollectProductFragment fragment;
	CollectPagerAdapter(CollectProductFragment fragment, ViewPager viewPager, FragmentManager fm) {
		super(viewPager, fm);
		this.fragment = fragment;
	}
	public final int getCount() {
		return this.fragment.tabTitles.length;
	}

	public final CharSequence getPageTitle(int position) {
		return this.fragment.tabTitles[position];
	}

	public final BaseFragment createFragment(int position) {
		// The tab position maps to CollectType by declaration order. tabTitles must list its
		// titles in that order and must have no more entries than CollectType has constants, or
		// values()[position] throws.
		return CollectFragment.newInstance(CollectActivity.CollectType.values()[position]);
	}
}
