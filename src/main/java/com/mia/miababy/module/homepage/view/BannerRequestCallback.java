/*
 * Handles the banner API response for an OutletBannerView. It converts the banners of the view's
 * own type into MYBannerData, reports a display event for each ad banner, sizes the view from the
 * first banner's picture and refreshes it. When there are no banners, it resets the view instead,
 * and no error is ever shown.
 */
package com.mia.miababy.module.homepage.view;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.Banner;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.analytics.AdTrackUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Iterator;

final class BannerRequestCallback extends ApiCallback {
    final OutletBannerView bannerView;

    BannerRequestCallback(OutletBannerView bannerView) {
        super();
        this.bannerView = bannerView;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alert responses go through the success path, so a response flagged as an alert still
        // fills or resets the banner.
        this.onSuccess(baseDTO);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        Banner bannerdata = (Banner)baseDTO;
        ArrayList<MYBannerInfo> banners = bannerdata.getBanners(bannerView.getBannerType());
        if(banners != null && !banners.isEmpty()) {
            // Each response replaces mBanners with a new list, so banners from an earlier response
            // never build up.
            bannerView.mBanners = new ArrayList();
            Iterator<MYBannerInfo> iterator = banners.iterator();

            while(iterator.hasNext()) {
                MYBannerInfo banner = iterator.next();
                bannerView.mBanners.add(MYBannerData.fromBannerInfo(banner));
                if(banner.isAd()) {
                    AdTrackUtils.trackAd(banner.ad_code_display);
                    EventTracker.onEventAdStatDisplay("home_banner", banner.ad_code_display);
                }
            }

            // The list is known to be non-empty here, so index 0 exists; the ratio comes only from
            // the first picture.
            bannerView.setBannerRatio(banners.get(0).pic.getWidth(), banners.get(0).pic.getHeight());
            bannerView.realRefreshBanner();
        } else {
            bannerView.resetBannerData(null);
        }

    }
}
