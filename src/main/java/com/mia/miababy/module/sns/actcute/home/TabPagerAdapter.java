/*
 * Gives the ViewPager its two tab fragments: index 0 is the activity's rankFragment and index 1
 * its subjectFragment. It returns the instances the activity already created, so the activity's
 * callbacks update the same fragments the pager shows. getCount is fixed at 2, and
 * FragmentPagerAdapter only calls getItem below the count, so the null branch is not reached.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 首页的Tab适配器
 */

final class TabPagerAdapter extends FragmentPagerAdapter {
    final ActcuteIndexActivity activity;

    public TabPagerAdapter(ActcuteIndexActivity activity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int index) {
        if (index == 0) {
            return activity.rankFragment;
        } else if(index == 1){
            return activity.subjectFragment;
        }
        return null;
    }

    @Override
    public final int getCount() {
        return 2;
    }
}
