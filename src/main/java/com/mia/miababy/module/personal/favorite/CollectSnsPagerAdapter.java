/*
 * Supplies the pages of the sns favorites tab: a group list, then the knowledge and topic
 * collections. The count and titles are read from the owning fragment's tabTitles.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;
import com.mia.miababy.module.personal.favorite.CollectActivity.CollectType;
import com.mia.miababy.module.yuer.knowledge.favorite.KnowledgeCollectionFragment;

final class CollectSnsPagerAdapter extends TabPagerAdapter {
    final CollectSnsFragment fragment;

    CollectSnsPagerAdapter(CollectSnsFragment fragment, ViewPager viewPager, FragmentManager fragmentManager) {
        super(viewPager, fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        BaseFragment fragment = null;

        // Position 0 is a CollectFragment of groups, and positions 1 and 2 are
        // KnowledgeCollectionFragment for KNOWLEDGE and TOPIC. Any other position returns null.
        if (position == 0) {
            fragment = CollectFragment.newInstance(CollectType.Group);
        } else if (position == 1) {
            fragment = KnowledgeCollectionFragment.newInstance(CollectType.KNOWLEDGE);
        } else if (position == 2) {
            fragment = KnowledgeCollectionFragment.newInstance(CollectType.TOPIC);
        }

        return fragment;
    }

    @Override
    public final int getCount() {
        // Follows the title array, so if it holds more than three titles, the extra positions get
        // a null fragment from createFragment.
        return this.fragment.tabTitles.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.fragment.tabTitles[position];
    }
}
