/*
 * Opens the product search filter page from the groupon tab's search box. It passes the hot-word
 * wrapper that HotWordsCallback stored as the box's tag, which may be null before hot words
 * arrive, and marks the source as from_groupon.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class HotWordSearchClickListener implements View.OnClickListener {
    final GrouponTabFragment fragment;

    HotWordSearchClickListener(GrouponTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.onEventHomeSearchClick();
        HotWordsDto.HotWordWrapper hotWordWrapper = (HotWordsDto.HotWordWrapper) fragment.searchBox.getTag();
        ActivityNavigator.openProductSearchFilter(fragment.getActivity(), hotWordWrapper, "from_groupon");
    }
}
