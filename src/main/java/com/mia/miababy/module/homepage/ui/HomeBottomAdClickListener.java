/*
 * On click, opens the target of the activity's float icon and records the click with that URL.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class HomeBottomAdClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeBottomAdClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // With no float icon set, a click does nothing. Tracking runs before navigation.
        if (this.activity.floatIcon != null) {
            EventTracker.onEventHomeBottomBarAdClick(this.activity.floatIcon.url);
            ActivityNavigator.openUrlOrScheme(view.getContext(), this.activity.floatIcon.url);
        }
    }
}
