/*
 * Guards the second page of the support-groupon pager. Selecting it while logged out sends the
 * pager back to the first page and opens the login page. Scroll callbacks do nothing.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.utils.ActivityNavigator;

final class SupportGrouponPageListener implements ViewPager.OnPageChangeListener {
    final SupportGrouponActivity activity;

    SupportGrouponPageListener(SupportGrouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // the second page needs a logged-in user
    @Override
    public final void onPageSelected(int position) {
        // Only position 1 is checked; any other page passes without a login check.
        if (position == 1 && !UserSessionApi.isLoggedIn()) {
            this.activity.viewPager.setCurrentItem(0);
            ActivityNavigator.openLoginPage(this.activity);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
