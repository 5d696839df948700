/*
 * Redraws the activity's container on every scroll step of the pager, so it is drawn again as the
 * pages move. Page selection and scroll-state changes do nothing.
 */
package com.mia.miababy.module.sns.home;

import android.support.v4.view.ViewPager;

public final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final MYGroupFirstAccessActivity activity;

    public PageIndicatorListener(MYGroupFirstAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
        // A null container is skipped.
        if (activity.container != null) {
            activity.container.invalidate();
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
