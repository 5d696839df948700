/*
 * Supplies TopicActivity's two TopicFragment pages, one per entry of TopicActivity.TAB_TYPES. Each
 * page is created on first request and cached in an array.
 */
package com.mia.miababy.module.sns.label;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TopicPagerAdapter extends FragmentPagerAdapter {

    final TopicActivity activity;

    private TopicFragment[] fragments = new TopicFragment[2];

    public TopicPagerAdapter(TopicActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        // The position must be 0 or 1, matching the size of the cache and of TAB_TYPES.
        TopicFragment fragment = fragments[position];
        if (fragment == null) {
            fragment = TopicFragment.newInstance(activity.labelId, TopicActivity.TAB_TYPES[position]);
            fragments[position] = fragment;
        }
        return fragment;
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
        // is called.
        return POSITION_NONE;
    }
}
