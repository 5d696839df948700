/*
 * Keeps the header indicator in step with paging. Each scroll callback takes the scrolled
 * position, reduces it by remainder against the pager adapter's count, and passes it to
 * updateIndicator. Position 0 is passed through unchanged, and page selection and scroll state
 * changes do nothing.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.support.v4.view.ViewPager;

final class HeaderPageChangeListener implements ViewPager.OnPageChangeListener {
    final ServiceBrandDetailHeaderView headerView;

    HeaderPageChangeListener(ServiceBrandDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int index = position != 0 ? position % this.headerView.pagerAdapter.getCount() : position;
        this.headerView.updateIndicator(index);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
