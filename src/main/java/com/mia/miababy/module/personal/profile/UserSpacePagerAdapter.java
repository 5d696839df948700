/*
 * Supplies the user space tabs. The activity's tabs table gives each page a cache key and a title
 * string resource, and each page is created once and cached by that key. The owner of the space
 * sees every tab in the table; any other user sees only the first two.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

import java.util.HashMap;

final class UserSpacePagerAdapter extends TabPagerAdapter {
    final UserSpaceActivity activity;
    /**
     * Keyed by a tab's first value, so later createFragment calls reuse the same fragment.
     */
    private HashMap<Integer, BaseFragment> fragmentCache = new HashMap<>();

    public UserSpacePagerAdapter(UserSpaceActivity userSpaceActivity, ViewPager viewPager, FragmentManager fragmentManager) {
        super(viewPager, fragmentManager);
        this.activity = userSpaceActivity;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        int[] tab = this.activity.tabs[position];
        BaseFragment fragment = this.fragmentCache.get(tab[0]);
        if (fragment == null) {
            // Positions 0, 1 and 2 map to the subject, topic and comment fragments; any other
            // position stores null in the cache.
            switch (position) {
                case 0:
                    fragment = UserSpaceSubjectFragment.newInstance(this.activity.userId);
                    break;
                case 1:
                    fragment = UserSpaceTopicFragment.newInstance(this.activity.userId);
                    break;
                case 2:
                    fragment = UserSpaceCommentFragment.newInstance(this.activity.userId);
                    break;
            }
            this.fragmentCache.put(Integer.valueOf(tab[0]), fragment);
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        // A three-entry table gives 3 pages for the current user and 2 for anyone else, and a
        // missing table gives 0.
        return this.activity.tabs == null ? 0 : UserSessionApi.isCurrentUser(this.activity.userId) ? this.activity.tabs.length : 2;
    }

    @Override
    public final int getItemPosition(Object obj) {
        // After notifyDataSetChanged every page is re-resolved and the page count can change.
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // The second value of each tab row is a string resource id.
        return ResourceUtils.getString(this.activity.tabs[i][1]);
    }
}
