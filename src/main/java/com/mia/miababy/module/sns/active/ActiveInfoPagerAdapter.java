/*
 * Supplies the two subject pages of ActiveInfoActivity. Each ActiveInfoFragment is created on
 * first request with the activity's id and the tab type for its position, then cached in a
 * two-slot array.
 */
package com.mia.miababy.module.sns.active;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class ActiveInfoPagerAdapter extends FragmentPagerAdapter {
    final ActiveInfoActivity activity;
    private ActiveInfoFragment[] fragments = new ActiveInfoFragment[2];

    ActiveInfoPagerAdapter(ActiveInfoActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        ActiveInfoFragment fragment = fragments[position];
        if (fragment == null) {
            fragment = ActiveInfoFragment.newInstance(activity.activeId, ActiveInfoActivity.TAB_TYPES[position]);
            fragments[position] = fragment;
        }
        return fragment;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all of them.
        return POSITION_NONE;
    }
}
