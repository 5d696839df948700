/*
 * Supplies one SecondKillListFragment per entry of the activity's timeLines, each given the
 * activity's top item id. It reads timeLines on every call, so it shows nothing until
 * TabLoadCallback sets the list.
 */
package com.mia.miababy.module.secondkill.list;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

final class SecondKillPagerAdapter extends TabPagerAdapter {
    final SecondKillListActivity activity;

    public SecondKillPagerAdapter(SecondKillListActivity activity, ViewPager viewPager, FragmentManager fm) {
        super(viewPager, fm);
        this.activity = activity;
    }

    @Override
    public BaseFragment createFragment(int position) {
        return SecondKillListFragment.newInstance(activity.timeLines.get(position), activity.topItemId);
    }

    @Override
    public int getCount() {
        return activity.timeLines != null ? activity.timeLines.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged, so
        // new time lines rebuild all the fragments.
        return POSITION_NONE;
    }
}
