/*
 * Receives the banner API response for the discovery header and updates
 * PlusMaterialDiscoveryBanner. When there are discovery-type banners, they replace the adapter's
 * items and the content is shown. A null or empty list hides the content instead.
 */
package com.mia.miababy.module.plus.material;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.Banner;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

final class BannerDataCallback extends ApiCallback {

    final PlusMaterialDiscoveryBanner banner;

    BannerDataCallback(PlusMaterialDiscoveryBanner banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Clears the banner's loading flag as soon as the request starts.
        this.banner.loading = false;
    }

    @Override
    public void onData(BaseDTO baseData) {
        // The cast expects a Banner DTO.
        Banner dto = (Banner) baseData;
        ArrayList<MYBannerInfo> banners = dto.getBanners(MYBannerData.BannerType.discovery);
        if (banners != null && !banners.isEmpty()) {
            this.banner.content.setVisibility(View.VISIBLE);
            this.banner.adapter.clearItems();
            this.banner.adapter.addItems(banners);
        } else {
            this.banner.content.setVisibility(View.GONE);
        }
    }
}
