/*
 * Tracks the ViewPager's current page. Each time a page is selected, it stores the index in the
 * activity's currentIndex and has the activity refresh its title; scroll callbacks are ignored.
 */
package com.mia.miababy.module.sns.publish.media;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePreviewActivity activity;

    PageChangeListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        this.activity.currentIndex = index;
        this.activity.updateTitle();
    }
}
