/*
 * Turns pull-to-refresh on for the activity's refresh container only while the app bar sits at
 * offset zero, and turns it off as soon as the bar scrolls.
 */
package com.mia.miababy.module.groupon.detail;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    private final GrouponDetailActivity activity;

    AppBarOffsetListener(GrouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        activity.refreshContainer.setPtrEnabled(i == 0);
    }
}
