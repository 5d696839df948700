/*
 * Handles taps on the header banner built by BetaIndexCallback by opening the banner's url, which
 * may be a web address or an in-app scheme, with the activity as context.
 */
package com.mia.miababy.module.toppick.home;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class BannerClickListener implements View.OnClickListener {
    final BetaIndexActivity activity;
    final MYBannerInfo bannerInfo;

    BannerClickListener(BetaIndexActivity activity, MYBannerInfo bannerInfo) {
        super();
        this.activity = activity;
        this.bannerInfo = bannerInfo;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(this.activity, this.bannerInfo.url);
    }

}
