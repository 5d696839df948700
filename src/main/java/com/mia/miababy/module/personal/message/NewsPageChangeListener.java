/*
 * Keeps the activity's newsListFragment on the selected ViewPager page by taking that page's
 * fragment from the pager adapter's cache.
 */
package com.mia.miababy.module.personal.message;

import android.support.v4.view.ViewPager;

/**
 * Keeps the activity's newsListFragment on the page shown, so that "clear" empties that list.
 */
final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    private final NewsDetailListActivity activity;

    NewsPageChangeListener(NewsDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // The cast holds because NewsDetailPagerAdapter creates only NewsDetailListFragment pages.
        this.activity.newsListFragment = (NewsDetailListFragment) this.activity.detail_pager_adapter.getCachedFragment(position);
    }

    /**
     * Scroll progress is not used; only the final selection matters.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
