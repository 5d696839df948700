/*
 * On each tab change in the search result activity, looks up that tab's result fragment by name,
 * refreshes the sort view, and then hands the fragment the activity's keyword.
 */
package com.mia.miababy.module.sns.search;

import android.support.v4.view.ViewPager;

final class SearchResultPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MYGroupSearchResultActivity activity;

    SearchResultPageChangeListener(MYGroupSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        String type = this.activity.tabs.get(position);
        // There is no null check here, so every tab name in the activity's list must have a
        // fragment in the adapter's map.
        MYGroupBaseSearchResultFragment fragment = this.activity.pagerAdapter.getFragment(type);
        this.activity.updateSortView();
        fragment.updateKeyword(this.activity.keyword, false);
    }
}
