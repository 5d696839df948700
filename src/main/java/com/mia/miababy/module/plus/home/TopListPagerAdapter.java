/*
 * Pager adapter that creates one PlusTopListFragment per entry in the activity's tabInfos, built
 * from that tab's id, and uses the tab titles as page titles. The count is zero while tabInfos is
 * null, so an adapter attached before the tab list arrives shows no pages until
 * notifyDataSetChanged.
 */
package com.mia.miababy.module.plus.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.mia.miababy.model.PlusTopListTabList.PlusTopListTabInfo;

final class TopListPagerAdapter extends FragmentPagerAdapter {
    final PlusTopListActivity activity;
    private SparseArray<PlusTopListFragment> fragmentCache = new SparseArray<>();

    public TopListPagerAdapter(PlusTopListActivity plusTopListActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = plusTopListActivity;
    }

    @Override
    public final Fragment getItem(int position) {
        PlusTopListFragment fragment = PlusTopListFragment.newInstance(this.activity.tabInfos.get(position).id);
        // Each created fragment is also recorded by position in fragmentCache, replacing any
        // earlier entry at that position.
        this.fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public final int getCount() {
        return this.activity.tabInfos == null ? 0 : this.activity.tabInfos.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.activity.tabInfos.get(position).title;
    }
}
