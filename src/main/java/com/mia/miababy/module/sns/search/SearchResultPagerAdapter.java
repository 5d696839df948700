/*
 * Provides the search result activity's tab pages from a map of result fragments created once in
 * the constructor and keyed by tab name. The activity's tabs list sets which tabs are shown and in
 * what order, and each lookup maps a tab's name to its fixed fragment instance.
 */
package com.mia.miababy.module.sns.search;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.HashMap;

final class SearchResultPagerAdapter extends TabPagerAdapter {
    final MYGroupSearchResultActivity activity;
    private HashMap<String, MYGroupBaseSearchResultFragment> fragmentMap = new HashMap<String, MYGroupBaseSearchResultFragment>();

    /**
     * The map holds only the notes, parenting and discuss tabs; a tab name outside these three
     * resolves to null.
     */
    public SearchResultPagerAdapter(MYGroupSearchResultActivity activity, ViewPager viewPager, FragmentManager fragmentManager) {
        super(viewPager, fragmentManager);
        this.activity = activity;
        fragmentMap.put(MYGroupSearchActivity.NOTE_TAB, MYGroupNotesSearchResultFragment.newInstance());
        // Only the parenting fragment is built with the activity's label id, category id and
        // keyword, so these must be set on the activity before this adapter is constructed.
        fragmentMap.put(MYGroupSearchActivity.PARENTING_TAB, MYGroupParentingResultFragment.newInstance(activity.labelId, activity.categoryId, activity.keyword));
        fragmentMap.put(MYGroupSearchActivity.DISCUSS_TAB, MYGroupDiscussResultFragment.newInstance());
    }

    @Override
    public final BaseFragment createFragment(int position) {
        String type = this.activity.tabs.get(position);
        // Unlike the filter pager, this adapter attaches no click listener to the fragment it
        // returns.
        return fragmentMap.get(type);
    }

    public final MYGroupBaseSearchResultFragment getFragment(String type) {
        return fragmentMap.get(type);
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
