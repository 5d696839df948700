/*
 * Supplies one fragment per channel to the ViewPager and picks its type from channel_style.
 * "follow" gives a HeadLineSubscribeFragment, "video" gives a HeadLineHomeFragment in "video"
 * mode, and any other value, null included, gives a HeadLineHomeFragment in "common" mode. Page
 * titles are the channel names.
 */
package com.mia.miababy.module.headline;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.mia.miababy.model.HeadLineChannel;

import java.util.ArrayList;

final class HeadLineChannelPagerAdapter extends FragmentPagerAdapter {

    final HeadLineHomeActivity activity;
    private ArrayList<HeadLineChannel> channels = new ArrayList();

    public HeadLineChannelPagerAdapter(HeadLineHomeActivity activity, ArrayList channels, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
        this.channels = channels;
    }
    
    /**
     * Lets the channel listener choose between showing content and the empty page; it checks the
     * same list that getCount sizes.
     */
    public boolean isEmpty() {
    	return this.channels.isEmpty();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        HeadLineChannel channel = this.channels.get(position);
        if (TextUtils.equals("follow", channel.channel_style)) {
            fragment = HeadLineSubscribeFragment.newInstance(channel.id, activity.references);
        } else if (TextUtils.equals("video", channel.channel_style)) {
            fragment = HeadLineHomeFragment.newInstance(channel.id, activity.references, "video");
        } else {
            fragment = HeadLineHomeFragment.newInstance(channel.id, activity.references, "common");
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).channel_name;
    }
}
