/*
 * Handles the channel-list response for HeadLineHomeActivity. Errors and alerts both show the
 * network-error page. On data, a non-empty channel list builds the grid adapter and the pager
 * adapter and connects the pager to the tab strip. It then shows content and moves to the tab
 * index given by tabParam. A null or empty list shows the empty page.
 */
package com.mia.miababy.module.headline;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HeadLineChannelDto;
import com.mia.miababy.model.HeadLineChannel;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

final class HeadLineChannelListener extends ApiCallback {

    final HeadLineHomeActivity activity;

    HeadLineChannelListener(HeadLineHomeActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onError(VolleyError error) {
        activity.pageLoading.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        activity.pageLoading.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO dto) {
        // The cast assumes the request was made for HeadLineChannelDto, and content must be
        // non-null or this line throws.
        HeadLineChannelDto channelDto = (HeadLineChannelDto) dto;
        ArrayList<HeadLineChannel> channels = channelDto.content.channel_list;
        HeadLineChannelPagerAdapter adapter = null;
        if (channels != null && !channels.isEmpty()) {
            activity.channelAdapter = new HeadLineChannelAdapter(activity, channels);
            activity.categoryGrid.setAdapter(activity.channelAdapter);
            adapter = new HeadLineChannelPagerAdapter(activity, channels, activity.getSupportFragmentManager());
            activity.viewPager.setAdapter(adapter);
            activity.tabStrip.setViewPager(activity.viewPager);
        }

        // adapter stays null unless the list was non-empty, so a missing or empty channel_list
        // reaches showEmpty.
        if (adapter != null && !adapter.isEmpty()) {
            activity.pageLoading.showContent();
            if (!TextUtils.isEmpty(activity.tabParam)) {
                // tabParam must parse as an integer, or Integer.parseInt throws
                // NumberFormatException.
                activity.viewPager.setCurrentItem(Integer.parseInt(activity.tabParam));
            }

            // The first channel's tab event is logged here only when no tab or tab 0 was
            // requested; other requested indices are not logged by this method.
            if (TextUtils.isEmpty(activity.tabParam) || "0".equals(activity.tabParam)) {
                String channelId = ((HeadLineChannel) activity.channelAdapter.getItem(0)).id;
                EventTracker.onEventHeadlineTabClick(channelId);
            }
        } else {
            activity.pageLoading.showEmpty();
        }
    }
}
