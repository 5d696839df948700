/*
 * Click listener for an OutletHeaderView's top banner; it keeps the header rather than a URL.
 */
package com.mia.miababy.module.homepage.view;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * Opens the top banner's link. Every click is tracked before navigating.
 */
final class TopBannerClickListener implements View.OnClickListener {
    final OutletHeaderView header;

    TopBannerClickListener(OutletHeaderView outletHeaderView) {
        this.header = outletHeaderView;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.onEventHomeAdClick();
        // bannerUrl is read at click time, so a URL set after the listener is attached is the one
        // opened.
        ActivityNavigator.openUrlOrScheme(this.header.getContext(), this.header.bannerUrl);
    }
}
