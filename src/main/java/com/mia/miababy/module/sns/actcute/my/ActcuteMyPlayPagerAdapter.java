/*
 * Feeds the activity's two pre-built fragments to the ViewPager: position 0 gets the play fragment
 * and any other position gets the red fragment. Titles come from the activity's tabTitles by
 * position. The count is fixed at 2 to match the two titles.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class ActcuteMyPlayPagerAdapter extends FragmentPagerAdapter {

    final ActcuteMyPlayCuteActivity activity;

    public ActcuteMyPlayPagerAdapter(ActcuteMyPlayCuteActivity activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        if(position == 0) {
            return this.activity.playFragment;
        }else {
            return this.activity.redFragment;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.activity.tabTitles[position];
    }
}
