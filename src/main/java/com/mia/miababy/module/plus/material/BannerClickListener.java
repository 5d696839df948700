/*
 * Opens a banner's url when its image is tapped, passing the url to ActivityNavigator with the
 * context of the banner view that owns the adapter.
 */
package com.mia.miababy.module.plus.material;

import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final MYBannerInfo info;

    BannerClickListener(BannerAdapter adapter, MYBannerInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUrlOrScheme(this.adapter.banner.getContext(), this.info.url);
    }
}
