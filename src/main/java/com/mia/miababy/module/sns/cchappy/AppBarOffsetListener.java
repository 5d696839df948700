/*
 * Watches the app bar's collapse offset while the activity is resumed and on tab 0. It shows the
 * header content only once the bar is fully collapsed. It also copies the avatar's current window
 * position into the reputation fragment's headerLocation array, from whichever view shows the
 * avatar at that moment.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.design.widget.AppBarLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.utils.StatusBarUtil;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final ClearHappyActivity activity;

    AppBarOffsetListener(ClearHappyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded, so nothing is updated then; other tabs and a paused
        // activity are ignored too.
        if (this.activity.currentTab != 0 || !this.activity.resumed || verticalOffset == 0) {
            return;
        }
        // The bar counts as collapsed once the scrolled distance reaches its height, less the
        // status bar when it draws under it. E.g. height 300 px, status bar 60 px: offset -240 is
        // collapsed, -239 is not.
        boolean collapsed = Math.abs(verticalOffset) >= (appBarLayout.getHeight() - (StatusBarUtil.isTranslucentSupported() ? DensityUtil.getStatusBarHeight() : 0));
        this.activity.headerView.setContentVisible(collapsed);
        if (this.activity.reputationFragment != null && this.activity.reputationFragment.userInfoView != null) {
            if (collapsed) {
                // Records where the avatar currently sits on screen: the header's reputation row when
                // collapsed, the list header otherwise.
                this.activity.headerView.userReputationView.getLocationInWindow(this.activity.reputationFragment.headerLocation);
            } else {
                this.activity.reputationFragment.userInfoView.userHeader.getLocationInWindow(this.activity.reputationFragment.headerLocation);
            }
        }
    }
}
