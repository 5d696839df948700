/*
 * Supplies the search activity's tab pages from a map of filter fragments built once in the
 * constructor and keyed by tab name. The activity's tabs list decides which tabs appear and in
 * what order. Each page lookup resolves the tab name at that position to its fragment and sets the
 * activity as that fragment's item click listener.
 */
package com.mia.miababy.module.sns.search;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.HashMap;

final class SearchFilterPagerAdapter extends TabPagerAdapter {
    final MYGroupSearchActivity activity;
    /**
     * Keys are the activity's tab constants, with one fragment per tab for the adapter's lifetime,
     * so returning to a tab reuses the same instance.
     */
    private HashMap<String, MYGroupBaseFilterFragment> fragmentMap = new HashMap<String, MYGroupBaseFilterFragment>();

    public SearchFilterPagerAdapter(MYGroupSearchActivity activity, ViewPager viewPager, FragmentManager fragmentManager) {
        super(viewPager, fragmentManager);
        this.activity = activity;
        // The notes fragment is created with the argument "1"; the other three take no arguments.
        fragmentMap.put(MYGroupSearchActivity.NOTE_TAB, MYGroupNotesFilterFragment.newInstance("1"));
        fragmentMap.put(MYGroupSearchActivity.USER_TAB, MYGroupUserFilterFragment.newInstance());
        fragmentMap.put(MYGroupSearchActivity.DISCUSS_TAB, MYGroupDiscussFilterFragment.newInstance());
        fragmentMap.put(MYGroupSearchActivity.PARENTING_TAB, MYGroupParentingFilterFragment.newInstance());
    }

    @Override
    public final BaseFragment createFragment(int position) {
        // Goes through getFragmentAt so that pages created by the pager also get the activity as
        // their click listener.
        return getFragmentAt(position);
    }

    public final MYGroupBaseFilterFragment getFragment(String type) {
        // Returns null for a tab name that is not in the map, and attaches no listener.
        return fragmentMap.get(type);
    }

    public final MYGroupBaseFilterFragment getFragmentAt(int position) {
        // The activity's tabs must be non-null and the position must be in range; the tab name at
        // that position is the map key.
        String type = this.activity.tabs.get(position);
        MYGroupBaseFilterFragment fragment = fragmentMap.get(type);
        fragment.itemClickListener = this.activity;
        fragmentMap.put(type, fragment);
        return fragment;
    }

    @Override
    public final int getCount() {
        // A null tabs list means the pager shows no pages.
        return activity.tabs != null ? activity.tabs.size() : 0;
    }

    // Forces the pager to rebuild its pages whenever the data set changes
    @Override
    public final int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.tabs.get(position);
    }
}
