/*
 * Handles a tap on one banner page: it logs a banner-click event with the banner's URL, then opens
 * that URL using the context of the strategy's header view.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class BannerClickListener implements View.OnClickListener {

    final BannerSlideStrategy strategy;
    /**
     * Stored as Object and cast to MYBannerInfo on each click, so only banner info objects may be
     * passed in.
     */
    final Object banner;

    BannerClickListener(BannerSlideStrategy strategy, Object banner) {
        this.strategy = strategy;
        this.banner = banner;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.onEventBannerClick(2033,
                ((MYBannerInfo) this.banner).url);
        ActivityNavigator.openUrlOrScheme(this.strategy.headerView.context, ((MYBannerInfo) this.banner).url);
    }

}
