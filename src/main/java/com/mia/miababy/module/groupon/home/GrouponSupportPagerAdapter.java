/*
 * Supplies the support-page tabs to a ViewPager, with titles and count taken from the activity's
 * tabTitles. Position 0 is the product-choosing fragment for the activity's grouponId and every
 * other position a MySupportFragment reporting back to the activity.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.HashMap;

final class GrouponSupportPagerAdapter extends TabPagerAdapter {

	final SupportGrouponActivity activity;
	private HashMap<Integer, BaseFragment> fragmentCache = new HashMap<Integer, BaseFragment>();

	public GrouponSupportPagerAdapter(SupportGrouponActivity activity, ViewPager pager, FragmentManager fm) {
		super(pager, fm);
		this.activity = activity;
	}

	@Override
	public BaseFragment createFragment(int position) {
		BaseFragment fragment = this.fragmentCache.get(position);
		if (fragment == null) {
			if (0 == position) {
				fragment = GrouponSupportChooseProductFragment.newInstance(this.activity.grouponId);
			} else {
				fragment = new MySupportFragment();
				((MySupportFragment) fragment).setCallback(this.activity);
			}
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return this.activity.tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return this.activity.tabTitles[position];
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so
		// pages are rebuilt.
		return PagerAdapter.POSITION_NONE;
	}

}
