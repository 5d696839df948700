/*
 * Reacts to a page change by storing the new index as the activity's currentTab, logging a tab
 * event for that channel and redrawing the channel grid so its highlight follows the page. Scroll
 * callbacks do nothing.
 */
package com.mia.miababy.module.headline;

import android.support.v4.view.ViewPager;

import com.mia.miababy.model.HeadLineChannel;
import com.mia.miababy.utils.analytics.EventTracker;

final class HeadLinePageChangeListener implements ViewPager.OnPageChangeListener {

    final HeadLineHomeActivity activity;

    HeadLinePageChangeListener(HeadLineHomeActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentTab = position;
        // Before the channel list has loaded there is no adapter, so only currentTab changes.
        if (activity.channelAdapter != null) {
            String channelId = ((HeadLineChannel) activity.channelAdapter.getItem(position)).id;
            EventTracker.onEventHeadlineTabClick(channelId);
            // Redraws the visible cells so that setSelected sees the new currentTab.
            activity.channelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
