/*
 * Pager adapter that builds one fragment per navigation tab in the owning fragment's tabs list,
 * caching each by tab id so each id is created once. Home tabs get a GrouponHomeFragment and all
 * others a GrouponCategoryFragment. Page count and titles come from the same list. Every page
 * reports a changed position, so the pager rebuilds its pages on data changes.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.groupon.category.GrouponCategoryFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.HashMap;

final class GrouponTabPagerAdapter extends TabPagerAdapter {
    /**
     * Keyed by tab id, so two tabs with the same id would share one fragment instance.
     */
    private HashMap<String, BaseFragment> fragments = new HashMap<>();
    final GrouponTabFragment fragment;

    public GrouponTabPagerAdapter(GrouponTabFragment tabFragment, ViewPager viewpager, FragmentManager fragmentmanager) {
        super(viewpager, fragmentmanager);
        fragment = tabFragment;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        GrouponNavigationTab tab = fragment.tabs.get(position);
        BaseFragment baseFragment = this.fragments.get(tab.id);
        if (baseFragment != null) {
            return baseFragment;
        }
        BaseFragment newInstance = tab.isHome() ? GrouponHomeFragment.newInstance(tab.id) : GrouponCategoryFragment.newInstance(tab.id);
        this.fragments.put(tab.id, newInstance);
        return newInstance;
    }

    @Override
    public final int getCount() {
        // A null tabs list counts as zero pages.
        return fragment.tabs == null ? 0 : fragment.tabs.size();
    }

    // POSITION_NONE, so pages are rebuilt on notifyDataSetChanged
    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return fragment.tabs.get(i).tab_name;
    }
}
