/*
 * Supplies one product-list fragment per navigation tab and reads the tab list live from the
 * activity. Fragments are cached by tab ID, so a tab keeps its fragment when the pager rebuilds.
 * getItemPosition returns POSITION_NONE, so the pager asks for every page again when notified of a
 * change.
 */
package com.mia.miababy.module.groupon.detail;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.HashMap;

final class GrouponPagerAdapter extends TabPagerAdapter {

    final GrouponDetailActivity activity;
    private HashMap<String, BaseFragment> fragmentCache = new HashMap<String, BaseFragment>();

    public GrouponPagerAdapter(GrouponDetailActivity activity, ViewPager pager, FragmentManager fm) {
        super(pager, fm);
        this.activity = activity;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        final GrouponNavigationTab tab = activity.tabs.get(position);
        // Keying by tab ID rather than by position means a tab that moves still gets its existing
        // fragment.
        BaseFragment fragment = fragmentCache.get(tab.id);
        if (fragment == null) {
            fragment = GrouponDetailProductListFragment.newInstance(tab.id, activity.grouponId);
            fragmentCache.put(tab.id, fragment);
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        // There are zero pages until the activity has its tabs.
        return activity.tabs == null ? 0 : activity.tabs.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        final GrouponNavigationTab tab = activity.tabs.get(position);
        return tab.tab_name;
    }
}
