/*
 * Supplies one MyTrialListFragment for each tab title of MyTrialActivity, taking the page count
 * and the titles from the activity's tabTitles.
 */
package com.mia.miababy.module.trial.mytrial;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

/**
 * 我的申请 PagerAdapter
 */
final class TrialPagerAdapter extends TabPagerAdapter {
    final MyTrialActivity activity;
    TrialPagerAdapter(MyTrialActivity activity, ViewPager pager, FragmentManager supportFragmentManager) {
        super(pager, supportFragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }

    @Override
    public final BaseFragment createFragment(int position) {
        // Maps position to MyTrialType by ordinal: 0 is ALL, 1 Awaiting_review, 2
        // Apply_for_approval and 3 Application_failed. The number of tab titles must therefore
        // stay within the four constants.
        return MyTrialListFragment.newInstance(MyTrialActivity.MyTrialType.values()[position]);
    }
}
