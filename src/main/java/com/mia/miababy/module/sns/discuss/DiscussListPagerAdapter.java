/*
 * Builds one topic-list page per navigation tab in the activity's navigationTabs. Each page is
 * titled with its tab's name and gets its tab's extend_id when the fragment is created. The count
 * and titles are read live from that list, so the list must be filled before notifyDataSetChanged
 * is called.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.model.MYGroupNavigationTab;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

final class DiscussListPagerAdapter extends TabPagerAdapter {
    final SNSDiscussListActivity activity;

    public DiscussListPagerAdapter(SNSDiscussListActivity activity, ViewPager viewPager, FragmentManager fm) {
        super(viewPager, fm);
        this.activity = activity;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        MYGroupNavigationTab tab = this.activity.navigationTabs.get(position);
        return SNSDiscussListFragment.newInstance(tab.extend_id);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        MYGroupNavigationTab tab = this.activity.navigationTabs.get(position);
        return tab.name;
    }

    @Override
    public final int getCount() {
        return this.activity.navigationTabs.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page on each data change.
        return POSITION_NONE;
    }
}
