package com.mia.miababy.module.homepage.view;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * Opens the top banner's link. Every click is tracked before navigating.
 */
final class BannerClickListener2 implements View.OnClickListener {
    final OutletHeaderView header;

    BannerClickListener2(OutletHeaderView outletHeaderView) {
        this.header = outletHeaderView;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.onEventHomeAdClick();
        ActivityNavigator.openUrlOrScheme(this.header.getContext(), this.header.bannerUrl);
    }
}
