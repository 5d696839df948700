/*
 * Supplies the two task center pages from fragments already held by TaskCenterActivity, rather
 * than creating new ones.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TaskCenterPagerAdapter extends FragmentPagerAdapter {
    private final TaskCenterActivity activity;

    public TaskCenterPagerAdapter(TaskCenterActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        // Position 0 is the task list and position 1 the exchange page; any other position returns
        // null, which a getCount of 2 keeps from being requested.
        if (position == 0) {
            return this.activity.taskListFragment;
        } else if (position == 1) {
            return this.activity.taskExchangeFragment;
        }
        return null;
    }
}
