/*
 * When the user moves to another search tab, passes the activity's current keyword to that tab's
 * filter fragment, so each page picks up the keyword typed before it was shown.
 */
package com.mia.miababy.module.sns.search;

import android.support.v4.view.ViewPager;

final class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MYGroupSearchActivity activity;

    SearchPageChangeListener(MYGroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        MYGroupBaseFilterFragment fragment = this.activity.pagerAdapter.getFragmentAt(position);
        // The lookup yields null for a tab name with no fragment in the adapter's map; the keyword
        // is then skipped.
        if (fragment != null) {
            fragment.setKeyword(this.activity.keyword);
        }
    }
}
