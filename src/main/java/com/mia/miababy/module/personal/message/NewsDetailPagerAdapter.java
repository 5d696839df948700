package com.mia.miababy.module.personal.message;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;

/**
 * One page per sub tab of the category. Without sub tabs the category itself is the only page, once
 * its first page has loaded.
 */
final class NewsDetailPagerAdapter extends TabPagerAdapter {
    private final NewsDetailListActivity activity;

    NewsDetailPagerAdapter(NewsDetailListActivity activity, ViewPager viewPager, FragmentManager fragmentManager) {
        super(viewPager, fragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        if (this.activity.tabList.isEmpty()) {
            return this.activity.categoryListDto == null ? 0 : 1;
        }
        return this.activity.tabList.size();
    }

    @Override
    public final BaseFragment createFragment(int position) {
        String category = this.activity.tabList.isEmpty() ? this.activity.category : this.activity.tabList.get(position).category;
        // The current tab's first page came with the category list, so it is handed over rather
        // than requested again.
        boolean current = position == NewsDetailListActivity.getCurrentTabIndex(this.activity);
        NewsDetailListFragment fragment = NewsDetailListFragment.newInstance(category, current ? this.activity.categoryListDto : null);
        if (current) {
            this.activity.newsListFragment = fragment;
        }
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.activity.tabList.isEmpty() ? null : this.activity.tabList.get(position).category_title;
    }
}
