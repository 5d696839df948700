/*
 * Keeps the tab highlight in step with the pager. On each page selection, only the tab at that
 * position is marked selected and every other tab is cleared. The scroll callbacks do nothing.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MYGroupWidgetTab tabWidget;

    PageChangeListener(MYGroupWidgetTab tabWidget) {
        this.tabWidget = tabWidget;
    }

    @Override
    public final void onPageSelected(int position) {
        for (int i = 0; i < tabWidget.tabCount; i++) {
            tabWidget.tabs[i].getmTabText().setSelected(position == i);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
