/*
 * Backs a two-page pager: position 0 is a new FreeBuyCurrentFragment and every other position a
 * FreeBuyHistoryFragment. FragmentPagerAdapter keeps the created fragments for reuse.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class FreeBuyPagerAdapter extends FragmentPagerAdapter {
    public FreeBuyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        return position == 0 ? new FreeBuyCurrentFragment() : new FreeBuyHistoryFragment();
    }
}
