/*
 * Supplies the two pages of the parenting home pager: position 0 builds the today-knowledge
 * fragment and any other position builds the all-knowledge fragment. Titles come from
 * ParentingHomeActivity.tabTitles by position, so that array needs at least two entries to match
 * getCount's fixed 2.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

final class KnowledgeTabPagerAdapter extends TabPagerAdapter{

	final ParentingHomeActivity activity;

	KnowledgeTabPagerAdapter(ParentingHomeActivity activity, ViewPager viewPager, FragmentManager fm) {
		super(viewPager, fm);
		this.activity = activity;
	}

	@Override
	public final BaseFragment createFragment(int position) {
		return position == 0 ? ParentingHomeTodayKnowledgeFragment.newInstance() : ParentingHomeAllKnowledgeFragment.newInstance();
	}

	@Override
	public final int getCount() {
		return 2;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return ParentingHomeActivity.tabTitles[position];
	}
}
